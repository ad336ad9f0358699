/*
 * Binds CommentBean entries to item_wenzhang_pinglun, the same row layout
 * GeRenXiangQingQingAdapter uses, so the two adapters differ only in which bean getters they read.
 * Each getView call refills every view of the row, so a recycled row keeps nothing from its
 * earlier comment. ZiXunXQPingLunAdapter reuses this class as it is.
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
import com.milanix.entity.CommentBean;
import com.milanix.util.ImageLoaderUtils;

import java.util.List;

/**
 * 文章评论：头像、用户名、等级、时间和内容
 */
public class XRXSXiangQingAdapter extends BaseAdapter {
    private Context context;
    private List<CommentBean> list;

    public XRXSXiangQingAdapter(Context context, List<CommentBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list passed in must be non-null, since size() is called on it directly.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wenzhang_pinglun, parent, false);
        }
        CommentBean bean = list.get(position);
        ImageLoaderUtils.ImageUtils(bean.getFace(), (ImageView) convertView.findViewById(R.id.iv_pinglun_touxiang));
        ((TextView) convertView.findViewById(R.id.tv_pinglun_name)).setText(bean.getMember_name());
        ((TextView) convertView.findViewById(R.id.tv_pinglun_lv)).setText("Lv" + bean.getLevel());
        ((TextView) convertView.findViewById(R.id.tv_pinglun_time)).setText(bean.getComment_time());
        ((TextView) convertView.findViewById(R.id.tv_pinglun_neirong)).setText(bean.getContents());
        return convertView;
    }
}
