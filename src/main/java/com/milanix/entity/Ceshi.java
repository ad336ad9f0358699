/*
 * Read-only model of one shop's detail response: a data object with a picture list, text fields
 * such as name, intro, hours, address and phone, and a nested evaluation block. The evaluation
 * block holds a status and a list of review items, each with up to four image strings. No setter
 * or constructor writes any field, so every value, counts and levels included, stays a null String
 * until filled by reflection.
 */
package com.milanix.entity;

import java.util.List;

public class Ceshi {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each picture is its own object holding one photo string, not a bare string in a list.
         */
        private List<PicBean> pic;
        private String shop_name;
        private String store_intro;
        private String business_time;
        private String addr;
        /**
         * eva_number is kept as text, like store_level and curr_coll, so any numeric use needs
         * parsing first.
         */
        private String eva_number;
        private String tel;
        /**
         * taste_auth, appointment, activity_auth and master_visiting are plain Strings; nothing
         * here maps them to booleans.
         */
        private String taste_auth;
        private String appointment;
        private String activity_auth;
        private String master_visiting;
        private String store_level;
        private String curr_coll;
        /**
         * Nested review block; its status string sits beside the item list instead of inside each
         * item.
         */
        private EvaBean eva;

        public List<PicBean> getPic() {
            return pic;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getStore_intro() {
            return store_intro;
        }

        public String getBusiness_time() {
            return business_time;
        }

        public String getAddr() {
            return addr;
        }

        public String getEva_number() {
            return eva_number;
        }

        public String getTel() {
            return tel;
        }

        public String getTaste_auth() {
            return taste_auth;
        }

        public String getAppointment() {
            return appointment;
        }

        public String getActivity_auth() {
            return activity_auth;
        }

        public String getMaster_visiting() {
            return master_visiting;
        }

        public String getStore_level() {
            return store_level;
        }

        public String getCurr_coll() {
            return curr_coll;
        }

        public EvaBean getEva() {
            return eva;
        }

        public static class PicBean {
            private String photo;

            public String getPhoto() {
                return photo;
            }
        }

        public static class EvaBean {
            private String status;
            private List<EvaItemBean> eva_data;

            public String getStatus() {
                return status;
            }

            public List<EvaItemBean> getEva_data() {
                return eva_data;
            }

            /**
             * Review images come as four fixed fields, img_1 to img_4, not a list, so a reader
             * must check each one separately.
             */
            public static class EvaItemBean {
                private String member_name;
                private String add_time;
                private String content;
                private String evaluate;
                private String user_level;
                private String img_1;
                private String img_2;
                private String img_3;
                private String img_4;

                public String getMember_name() {
                    return member_name;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public String getContent() {
                    return content;
                }

                public String getEvaluate() {
                    return evaluate;
                }

                public String getUser_level() {
                    return user_level;
                }

                public String getImg_1() {
                    return img_1;
                }

                public String getImg_2() {
                    return img_2;
                }

                public String getImg_3() {
                    return img_3;
                }

                public String getImg_4() {
                    return img_4;
                }
            }
        }
    }
}
