/*
 * Holds a single status string with a getter and no setter.
 */
package com.milanix.entity;

public class GRXQPLBean {
    private String status;

    public String getStatus() {
        return status;
    }
}
