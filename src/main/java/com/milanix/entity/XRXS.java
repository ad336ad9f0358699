/*
 * Adds a settable content_type string to the fields FaXianEntity holds.
 */
package com.milanix.entity;

import com.milanix.base.FaXianEntity;

public class XRXS extends FaXianEntity {
    private String content_type;

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }
}
