/*
 * Read-only holder for a reply with a status string and a list of DataBean records of eight
 * strings each. Nothing sets the fields, so only reflection fills them, and any key absent from
 * the input stays null. getData returns the held list itself, so a caller that changes it changes
 * this object's data.
 */
package com.milanix.entity;

import java.util.List;

public class ShouCangBean {
    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The same eight field names as SCBean, but read-only, so a record cannot be edited after it
     * is filled.
     */
    public static class DataBean {
        private String id;
        private String contents;
        private String nickname;
        private String category;
        private String img;
        private String level;
        private String scan;
        private String title;

        public String getId() {
            return id;
        }

        public String getContents() {
            return contents;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCategory() {
            return category;
        }

        public String getImg() {
            return img;
        }

        public String getLevel() {
            return level;
        }

        public String getScan() {
            return scan;
        }

        public String getTitle() {
            return title;
        }
    }
}
