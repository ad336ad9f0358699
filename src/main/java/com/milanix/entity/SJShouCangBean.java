/*
 * Holds two strings, curr_status and status, each exposed through a getter and setter that store
 * and return the value unchanged.
 */
package com.milanix.entity;

public class SJShouCangBean {
    private String curr_status;
    private String status;

    public String getCurr_status() {
        return curr_status;
    }

    public void setCurr_status(String curr_status) {
        this.curr_status = curr_status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
