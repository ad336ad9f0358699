/*
 * Holds two strings, self_state and status, with getters and setters that pass the values through
 * unchanged and accept null.
 */
package com.milanix.entity;

public class XiangQingShouCangBean {
    private String self_state;
    private String status;

    public String getSelf_state() {
        return self_state;
    }

    public void setSelf_state(String self_state) {
        this.self_state = self_state;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
