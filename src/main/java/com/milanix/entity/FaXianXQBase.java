/*
 * Read-only model of a detail response in three parts: the article, the wonder block and the
 * comment list, each with its own status. The article data holds title, subtitle, browsing times
 * and a list of content sections that match AtricleContentsBean's fields; comment items match
 * CommentBean's fields. GRZanBean reuses WonderBean, and GeRenQiangXingBean extends it.
 */
package com.milanix.entity;

import java.util.List;

public class FaXianXQBase {
    private ArticleBean article;
    private WonderBean wonder;
    private CommentListBean comment;

    public ArticleBean getArticle() {
        return article;
    }

    public WonderBean getWonder() {
        return wonder;
    }

    public CommentListBean getComment() {
        return comment;
    }

    public static class ArticleBean {
        private String status;
        private DataBean data;

        public String getStatus() {
            return status;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private String title;
            private String title_son;
            private String browsing_times;
            /**
             * Sections come as an ordered list; each ContentBean has the same three fields as
             * AtricleContentsBean but is a different type, so each item must be copied before
             * XRXSXQAdapter can show it.
             */
            private List<ContentBean> atricle_contents;

            public String getTitle() {
                return title;
            }

            public String getTitle_son() {
                return title_son;
            }

            public String getBrowsing_times() {
                return browsing_times;
            }

            public List<ContentBean> getAtricle_contents() {
                return atricle_contents;
            }

            public static class ContentBean {
                private String title;
                private String contents;
                private String img;

                public String getTitle() {
                    return title;
                }

                public String getContents() {
                    return contents;
                }

                public String getImg() {
                    return img;
                }
            }
        }
    }

    public static class WonderBean {
        /**
         * number is a String next to the data list; nothing here ties it to the size of the list.
         */
        private String number;
        private String status;
        private List<DataBean> data;

        public String getNumber() {
            return number;
        }

        public String getStatus() {
            return status;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * Each wonder item carries only a face string.
             */
            private String face;

            public String getFace() {
                return face;
            }
        }
    }

    public static class CommentListBean {
        private String status;
        private List<DataBean> data;

        public String getStatus() {
            return status;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Same six fields as CommentBean but without setters; XRXSXiangQingAdapter takes
         * CommentBean, so these items must be copied across before display.
         */
        public static class DataBean {
            private String id;
            private String contents;
            private String face;
            private String comment_time;
            private String level;
            private String member_name;

            public String getId() {
                return id;
            }

            public String getContents() {
                return contents;
            }

            public String getFace() {
                return face;
            }

            public String getComment_time() {
                return comment_time;
            }

            public String getLevel() {
                return level;
            }

            public String getMember_name() {
                return member_name;
            }
        }
    }
}
