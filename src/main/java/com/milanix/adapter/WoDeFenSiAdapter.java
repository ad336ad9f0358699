package com.milanix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milanix.R;
import com.milanix.entity.FSBean2;
import com.milanix.util.ImageLoaderUtils;

import java.util.List;

/**
 * 我的粉丝列表，行与 WoDeGuanZhuAdapter 相同（item_wode_guanzhu）。
 */
public class WoDeFenSiAdapter extends BaseAdapter {
    private Context mContext;
    private List<FSBean2> list;

    public WoDeFenSiAdapter(Context mContext, List<FSBean2> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_wode_guanzhu, parent, false);
        }
        FSBean2 bean = list.get(position);
        ((TextView) view.findViewById(R.id.tv_title)).setText(bean.getNickname());
        ((TextView) view.findViewById(R.id.tv_lv)).setText("Lv" + bean.getExperience());
        ((TextView) view.findViewById(R.id.tv_jianjie)).setText(bean.getMember_introduction());
        ImageLoaderUtils.ImageUtils(bean.getFace(), (ImageView) view.findViewById(R.id.iv_touxiang));
        return view;
    }
}
