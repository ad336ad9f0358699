/*
 * Response with a status and a list of items, each carrying only a title image string.
 */
package com.milanix.entity;

import java.util.List;

public class FaXianLunBoBean {
    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title_image;

        public String getTitle_image() {
            return title_image;
        }
    }
}
