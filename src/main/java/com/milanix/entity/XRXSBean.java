/*
 * Read-only holder for a reply with a status string and a list of DataBean records, each with five
 * strings. No setters exist, so the fields are filled only by reflection, and any key missing from
 * the input leaves its field null.
 */
package com.milanix.entity;

import java.util.List;

public class XRXSBean {
    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String browsing_times;
        private String content_type;
        private String title;
        private String title_image;

        public String getId() {
            return id;
        }

        public String getBrowsing_times() {
            return browsing_times;
        }

        public String getContent_type() {
            return content_type;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle_image() {
            return title_image;
        }
    }
}
