/*
 * Binds comment beans to rows of item_wenzhang_pinglun and reuses a recycled row whenever the list
 * passes one. Each call loads the member's avatar through ImageLoaderUtils and then writes the
 * name, level, time and content, so a reused row never keeps text from an earlier comment.
 */
package com.milanix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milanix.R;
import com.milanix.entity.GRXQpinglunBean;
import com.milanix.util.ImageLoaderUtils;

import java.util.List;

/**
 * Comment rows under a post: avatar, name, level, time and text.
 */
public class GeRenXiangQingQingAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Stored by reference; getCount reads its size on every call.
     */
    private List<GRXQpinglunBean> list;

    public GeRenXiangQingQingAdapter(Context context, List<GRXQpinglunBean> list) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no row is available to reuse; otherwise the recycled row is
        // refilled in place.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_wenzhang_pinglun, parent, false);
        }
        GRXQpinglunBean bean = list.get(position);
        ImageLoaderUtils.ImageUtils(bean.getMember_face(), (ImageView) convertView.findViewById(R.id.iv_pinglun_touxiang));
        ((TextView) convertView.findViewById(R.id.tv_pinglun_name)).setText(bean.getMember_name());
        ((TextView) convertView.findViewById(R.id.tv_pinglun_lv)).setText("Lv" + bean.getMember_level());
        ((TextView) convertView.findViewById(R.id.tv_pinglun_time)).setText(bean.getAdd_time());
        ((TextView) convertView.findViewById(R.id.tv_pinglun_neirong)).setText(bean.getContents());
        return convertView;
    }
}
