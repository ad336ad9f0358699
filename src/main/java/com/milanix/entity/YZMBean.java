/*
 * Holds one code string; with no setter, only reflection can fill it.
 */
package com.milanix.entity;

public class YZMBean {
    private String code;

    public String getCode() {
        return code;
    }
}
