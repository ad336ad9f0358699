/*
 * Holds two strings, con_status and img_status, each exposed through a getter and setter that
 * store and return the value unchanged.
 */
package com.milanix.entity;

public class GRRZBean {
    private String con_status;
    private String img_status;

    public String getCon_status() {
        return con_status;
    }

    public void setCon_status(String con_status) {
        this.con_status = con_status;
    }

    public String getImg_status() {
        return img_status;
    }

    public void setImg_status(String img_status) {
        this.img_status = img_status;
    }
}
