/*
 * Response with a status and one data object holding level and demand, both kept as Strings with
 * getters only.
 */
package com.milanix.entity;

public class GeRenDengJiBean {
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String level;
        private String demand;

        public String getLevel() {
            return level;
        }

        public String getDemand() {
            return demand;
        }
    }
}
