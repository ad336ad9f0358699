/*
 * Holds one status string; with no setter, only reflection can fill it.
 */
package com.milanix.entity;

public class YJFKBean {
    private String status;

    public String getStatus() {
        return status;
    }
}
