/*
 * Carries only a status string, null until filled by reflection.
 */
package com.milanix.entity;

public class ForgerPWDBean {
    private String status;

    public String getStatus() {
        return status;
    }
}
