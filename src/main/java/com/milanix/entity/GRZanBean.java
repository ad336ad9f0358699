package com.milanix.entity;

import java.util.List;

public class GRZanBean {
    private String self_state;
    private WonderBean wonder;

    public String getSelf_state() {
        return self_state;
    }

    public WonderBean getWonder() {
        return wonder;
    }

    public static class WonderBean {
        private String status;
        private String number;
        private List<DataBean> data;

        public String getStatus() {
            return status;
        }

        public String getNumber() {
            return number;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String face;

            public String getFace() {
                return face;
            }
        }
    }
}
