/*
 * Read-only list response whose items carry id, title image, title and browsing times, the same
 * four fields FaXianEntity holds with setters. All are Strings left null until filled by
 * reflection.
 */
package com.milanix.entity;

import java.util.List;

public class FaXianBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title_image;
        private String title;
        private String browsing_times;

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
    }
}
