/*
 * Holds a single string, img_status, through a plain getter and setter.
 */
package com.milanix.entity;

public class GRRZBean2 {
    private String img_status;

    public String getImg_status() {
        return img_status;
    }

    public void setImg_status(String img_status) {
        this.img_status = img_status;
    }
}
