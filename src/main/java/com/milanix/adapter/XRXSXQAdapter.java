/*
 * Shows article sections in rows of item_wenzhang_neirong, one AtricleContentsBean per row.
 * getView reuses a recycled row when it gets one and refills the title, the body text and the
 * image, which is loaded through ImageLoaderUtils. XKTXQAdapter and XiangZiXunNeiRongAdapter
 * inherit this behaviour unchanged.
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
import com.milanix.entity.AtricleContentsBean;
import com.milanix.util.ImageLoaderUtils;

import java.util.List;

/**
 * 文章内容：每段一个标题、正文和图片
 */
public class XRXSXQAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference; getCount and getView read it live, so it must stay non-null.
     */
    private List<AtricleContentsBean> list;

    public XRXSXQAdapter(Context context, List<AtricleContentsBean> list) {
        this.context = context;
        this.list = list;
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
        if (convertView == null) {
            // Inflating against parent with attachToRoot false applies the parent's layout params
            // without adding the row, which the list adds itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wenzhang_neirong, parent, false);
        }
        AtricleContentsBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_neirong_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_neirong)).setText(bean.getContents());
        ImageLoaderUtils.ImageUtils(bean.getImg(), (ImageView) convertView.findViewById(R.id.iv_neirong));
        return convertView;
    }
}
