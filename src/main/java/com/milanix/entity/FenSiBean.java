package com.milanix.entity;

import java.util.List;

public class FenSiBean {
    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String user_id;
        private String nickname;
        private String member_introduction;
        private String face;
        private String experience;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMember_introduction() {
            return member_introduction;
        }

        public String getFace() {
            return face;
        }

        public String getExperience() {
            return experience;
        }
    }
}
