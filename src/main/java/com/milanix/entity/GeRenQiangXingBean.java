/*
 * Read-only model of one post-detail response in three parts: ring info with its own status,
 * comments with a count and a status, and a wonder block. Ring info holds the author face, text,
 * release address, city, time, an is_coll string and a list of image objects; comment items mirror
 * GRXQpinglunBean. WonderBean extends FaXianXQBase.WonderBean and adds a self state and a wonder
 * number to the inherited number, status and face list.
 */
package com.milanix.entity;

import java.util.List;

public class GeRenQiangXingBean {
    /**
     * The statuses sit at top level, not inside data, so ring info and comments can each be
     * checked without opening the nested objects.
     */
    private String ring_info_status;
    /**
     * comment_number is a String kept apart from comment_data; nothing here keeps it equal to the
     * size of the list.
     */
    private String comment_number;
    private DataBean data;
    private String comment_status;
    private List<CommentDataBean> comment_data;
    private WonderBean wonder;

    public String getRing_info_status() {
        return ring_info_status;
    }

    public String getComment_number() {
        return comment_number;
    }

    public DataBean getData() {
        return data;
    }

    public String getComment_status() {
        return comment_status;
    }

    public List<CommentDataBean> getComment_data() {
        return comment_data;
    }

    public WonderBean getWonder() {
        return wonder;
    }

    public static class DataBean {
        private RingInfoBean ring_info;

        public RingInfoBean getRing_info() {
            return ring_info;
        }

        public static class RingInfoBean {
            private String user_face;
            private String property;
            private String release_addr;
            private String city;
            private String contents;
            private String member_name;
            private String add_time;
            private String is_coll;
            /**
             * Each image is an object with one url string, so building the string list that
             * ImagePagerActivity's "image_urls" extra takes means looping over getUrl.
             */
            private List<ImageBean> image;

            public String getUser_face() {
                return user_face;
            }

            public String getProperty() {
                return property;
            }

            public String getRelease_addr() {
                return release_addr;
            }

            public String getCity() {
                return city;
            }

            public String getContents() {
                return contents;
            }

            public String getMember_name() {
                return member_name;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getIs_coll() {
                return is_coll;
            }

            public List<ImageBean> getImage() {
                return image;
            }

            public static class ImageBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }

    /**
     * Same seven fields as GRXQpinglunBean but read-only, so GeRenXiangQingQingAdapter cannot take
     * these items directly.
     */
    public static class CommentDataBean {
        private String id;
        private String contents;
        private String add_time;
        private String member_level;
        private String member_face;
        private String member_name;
        private String member_nickname;

        public String getId() {
            return id;
        }

        public String getContents() {
            return contents;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getMember_level() {
            return member_level;
        }

        public String getMember_face() {
            return member_face;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getMember_nickname() {
            return member_nickname;
        }
    }

    /**
     * Both the inherited number and wonder_number exist here, and nothing in this class relates
     * them.
     */
    public static class WonderBean extends FaXianXQBase.WonderBean {
        private String self_state;
        private String wonder_number;

        public String getSelf_state() {
            return self_state;
        }

        public String getWonder_number() {
            return wonder_number;
        }
    }
}
