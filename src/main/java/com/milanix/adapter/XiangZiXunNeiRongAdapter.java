/*
 * Identical in behaviour to XRXSXQAdapter; its constructor only forwards the context and content
 * list.
 */
package com.milanix.adapter;

import android.content.Context;

import com.milanix.entity.AtricleContentsBean;

import java.util.List;

public class XiangZiXunNeiRongAdapter extends XRXSXQAdapter {
    public XiangZiXunNeiRongAdapter(Context context, List<AtricleContentsBean> list) {
        super(context, list);
    }
}
