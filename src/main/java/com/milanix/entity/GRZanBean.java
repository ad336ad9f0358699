/*
 * Pairs a self_state string with a WonderBean shared with FaXianXQBase.
 */
package com.milanix.entity;

public class GRZanBean {
    private String self_state;
    private FaXianXQBase.WonderBean wonder;

    public String getSelf_state() {
        return self_state;
    }

    public FaXianXQBase.WonderBean getWonder() {
        return wonder;
    }
}
