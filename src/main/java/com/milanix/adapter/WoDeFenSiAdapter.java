/*
 * Hands a list of FSBean2 fans to the parent adapter; the explicit type argument lets the FSBean2
 * list pass as a read-only FenSiBean2 list.
 */
package com.milanix.adapter;

import android.content.Context;

import com.milanix.entity.FSBean2;
import com.milanix.entity.FenSiBean2;

import java.util.Collections;
import java.util.List;

/**
 * 我的粉丝列表，行与 WoDeGuanZhuAdapter 相同（item_wode_guanzhu）。
 */
public class WoDeFenSiAdapter extends WoDeGuanZhuAdapter {

    public WoDeFenSiAdapter(Context mContext, List<FSBean2> list) {
        super(mContext, Collections.<FenSiBean2>unmodifiableList(list));
    }
}
