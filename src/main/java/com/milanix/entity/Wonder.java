/*
 * Mutable holder of one face string, stored and returned unchanged.
 */
package com.milanix.entity;

public class Wonder {
    private String face;

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }
}
