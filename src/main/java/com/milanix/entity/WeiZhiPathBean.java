/*
 * Mutable holder of one path string, stored and returned unchanged.
 */
package com.milanix.entity;

public class WeiZhiPathBean {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
