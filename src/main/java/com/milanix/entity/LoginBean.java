/*
 * Holds a status string and a nested UserDataBean with one token string; with no setters, only
 * reflection fills them.
 */
package com.milanix.entity;

public class LoginBean {
    private String status;
    private UserDataBean user_data;

    public String getStatus() {
        return status;
    }

    public UserDataBean getUser_data() {
        return user_data;
    }

    public static class UserDataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
