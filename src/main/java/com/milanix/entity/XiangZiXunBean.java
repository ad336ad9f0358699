/*
 * Read-only holder pairing two parts of one reply: title is a TitleBean with a status and a single
 * DataBean, and ordinary is an OrdinaryBean with a status and a list of DataBean records. The two
 * nested DataBean classes share a simple name but are distinct types, TitleBean.DataBean and
 * OrdinaryBean.DataBean, so code using them must say which it means. All fields are private with
 * no setters and are filled only by reflection; each part has its own status and is held in its
 * own field, so one can be present while the other is null.
 */
package com.milanix.entity;

import java.util.List;

public class XiangZiXunBean {
    private TitleBean title;
    private OrdinaryBean ordinary;

    public TitleBean getTitle() {
        return title;
    }

    public OrdinaryBean getOrdinary() {
        return ordinary;
    }

    public static class TitleBean {
        private String status;
        private DataBean data;

        public String getStatus() {
            return status;
        }

        public DataBean getData() {
            return data;
        }

        /**
         * Four strings for the single title record; unlike the records in OrdinaryBean it has no
         * id.
         */
        public static class DataBean {
            private String title_image;
            private String title;
            private String add_time;
            private String browsing_times;

            public String getTitle_image() {
                return title_image;
            }

            public String getTitle() {
                return title;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getBrowsing_times() {
                return browsing_times;
            }
        }
    }

    public static class OrdinaryBean {
        private String status;
        private List<DataBean> data;

        public String getStatus() {
            return status;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Eight strings per record; img_1 to img_3 are three separate fields rather than a list,
         * so a record holds at most three of them and any may be null.
         */
        public static class DataBean {
            private String id;
            private String title_image;
            private String title;
            private String browsing_times;
            private String add_time;
            private String img_1;
            private String img_2;
            private String img_3;

            public String getId() {
                return id;
            }

            public String getTitle_image() {
                return title_image;
            }

            public String getTitle() {
                return title;
            }

            public String getBrowsing_times() {
                return browsing_times;
            }

            public String getAdd_time() {
                return add_time;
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
        }
    }
}
