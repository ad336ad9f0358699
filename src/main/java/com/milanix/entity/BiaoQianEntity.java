/*
 * Wraps a list of tag items with the same four fields as BiaoQianBean but only getters; nothing
 * here writes the fields, so they stay null until filled by reflection.
 */
package com.milanix.entity;

import java.util.List;

public class BiaoQianEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String img;
        private String img_text;
        private String tag_name;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getImg_text() {
            return img_text;
        }

        public String getTag_name() {
            return tag_name;
        }
    }
}
