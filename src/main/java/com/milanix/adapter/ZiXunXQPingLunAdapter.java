/*
 * Same behaviour as XRXSXiangQingAdapter, whose constructor gets the context and comment list
 * unchanged.
 */
package com.milanix.adapter;

import android.content.Context;

import com.milanix.entity.CommentBean;

import java.util.List;

public class ZiXunXQPingLunAdapter extends XRXSXiangQingAdapter {
    public ZiXunXQPingLunAdapter(Context context, List<CommentBean> list) {
        super(context, list);
    }
}
