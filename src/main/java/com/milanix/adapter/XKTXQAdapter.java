/*
 * Behaves exactly as XRXSXQAdapter and only forwards its context and content list to the parent
 * constructor.
 */
package com.milanix.adapter;

import android.content.Context;

import com.milanix.entity.AtricleContentsBean;

import java.util.List;

public class XKTXQAdapter extends XRXSXQAdapter {
    public XKTXQAdapter(Context context, List<AtricleContentsBean> list) {
        super(context, list);
    }
}
