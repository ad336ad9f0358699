/*
 * Shows a list of FenSiBean2 entries as rows in a BaseAdapter, each row with an Lv label,
 * nickname, introduction and face image. The first time a row is inflated, its child views are
 * stored in a ViewHolder kept in the row's tag, and recycled rows reuse that holder.
 * updateListView swaps in a whole new list and asks the attached view to redraw.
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
import com.milanix.entity.FenSiBean2;
import com.milanix.util.ImageLoaderUtils;

import java.util.List;

public class WoDeGuanZhuAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Must not be null: getCount, getItem and getView read it without a check.
     */
    private List<FenSiBean2> list = null;

    public WoDeGuanZhuAdapter(Context mContext,List<FenSiBean2> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Keeps the given reference as is, then notifyDataSetChanged makes the attached view query
     * getCount and getView again.
     */
    public void updateListView(List<FenSiBean2> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final FenSiBean2 mContent = list.get(position);
        // A null view means there is no recycled row, so the layout is inflated and its child
        // views are looked up once and cached in the tag; otherwise the cached holder is reused.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_wode_guanzhu, null);
            viewHolder.title = (TextView)view.findViewById(R.id.tv_title);
            viewHolder.jianjie = (TextView)view.findViewById(R.id.tv_jianjie);
            viewHolder.iv_touxiang = (ImageView)view.findViewById(R.id.iv_touxiang);
            viewHolder.lv = (TextView)view.findViewById(R.id.tv_lv);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)view.getTag();
        }
        // The level label is the experience value appended to "Lv", e.g. experience 12 gives
        // "Lv12".
        String str = "Lv"+list.get(position).getExperience();
        viewHolder.lv.setText(str);
        viewHolder.title.setText(list.get(position).getNickname());
        viewHolder.jianjie.setText(list.get(position).getMember_introduction());

        ImageLoaderUtils.ImageUtils(list.get(position).getFace(), viewHolder.iv_touxiang);
        return view;

    }

    static final class ViewHolder {
        TextView title;
        TextView jianjie;
        TextView lv;
        ImageView iv_touxiang;
    }
}
