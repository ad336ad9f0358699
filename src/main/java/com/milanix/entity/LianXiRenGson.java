/*
 * Read-only holder for a reply with a status string and a list of DataBean records. Nothing sets
 * the private fields, so only reflection, as a JSON library such as Gson uses, can fill them.
 */
package com.milanix.entity;

import java.util.List;

public class LianXiRenGson {
    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Five strings per record; any key missing from the input leaves its field null.
     */
    public static class DataBean {
        private String nickname;
        private String category;
        private String face;
        private String experience;
        private String member_introduction;

        public String getNickname() {
            return nickname;
        }

        public String getCategory() {
            return category;
        }

        public String getFace() {
            return face;
        }

        public String getExperience() {
            return experience;
        }

        public String getMember_introduction() {
            return member_introduction;
        }
    }
}
