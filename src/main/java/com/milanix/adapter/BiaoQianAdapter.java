/*
 * Binds a list of tag beans to grid cells and inflates item_biaoqian only when no recycled cell is
 * passed in. getView loads the bean's image through ImageLoaderUtils and writes the tag name and
 * image caption into the cell's two text views.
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
import com.milanix.entity.BiaoQianBean;
import com.milanix.util.ImageLoaderUtils;

import java.util.List;

/**
 * Tag tiles for BiaoQianActivity's grid: icon, name and caption.
 */
public class BiaoQianAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Held by reference, so changes the caller makes to this list appear in getCount and getView
     * once the grid is told to refresh.
     */
    private List<BiaoQianBean> list;

    public BiaoQianAdapter(Context context, List<BiaoQianBean> list) {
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
        // Ids are just positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_biaoqian, parent, false);
        }
        BiaoQianBean bean = list.get(position);
        ImageLoaderUtils.ImageUtils(bean.getImg(), (ImageView) convertView.findViewById(R.id.iv_bq_img));
        ((TextView) convertView.findViewById(R.id.tv_bq_name)).setText(bean.getTag_name());
        ((TextView) convertView.findViewById(R.id.tv_bq_text)).setText(bean.getImg_text());
        return convertView;
    }
}
