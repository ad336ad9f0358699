/*
 * Shows contacts in item_lianxiren rows with name, "Lv" plus experience, introduction and avatar.
 * Rows are grouped by the first character of their sort letters, and a row shows the catalog
 * header only if it is the first index with that upper-cased character. The grouping only holds
 * when rows that share a letter sit next to each other; otherwise only the earliest of them gets a
 * header.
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
import com.milanix.activity.DiQu.ASortModel;
import com.milanix.util.ImageLoaderUtils;

import java.util.List;

/**
 * 联系人列表：每个字母的第一行上方显示该字母。
 */
public class LianXiRenAdapter extends BaseAdapter {
    private Context mContext;
    private List<ASortModel> list;

    public LianXiRenAdapter(Context mContext, List<ASortModel> list) {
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

    /** 该字母首次出现的位置，没有则为 -1 */
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            // Both sides are upper-cased, so "a" and "A" fall into one section; every sort string
            // must be non-empty because charAt(0) is read.
            if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_lianxiren, parent, false);
        }
        ASortModel model = list.get(position);
        TextView catalog = (TextView) view.findViewById(R.id.tv_catalog);
        String letter = model.getSortLetters();
        catalog.setText(letter);
        // Visibility is set both ways because rows are recycled; with letters A, A, B the header
        // shows at positions 0 and 2 and is hidden at 1.
        catalog.setVisibility(position == getPositionForSection(letter.toUpperCase().charAt(0)) ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.tv_title)).setText(model.getName());
        ((TextView) view.findViewById(R.id.tv_lv)).setText("Lv" + model.getExperience());
        ((TextView) view.findViewById(R.id.tv_jianjie)).setText(model.getMember_introduction());
        ImageLoaderUtils.ImageUtils(model.getFace(), (ImageView) view.findViewById(R.id.iv_touxiang));
        return view;
    }
}
