/*
 * Feeds XiangZiXunEntity items to a RecyclerView. Each row shows the title, add time, browsing
 * count and up to three images, and a tap opens ZiXunXQActivity with the item's id.
 * onCreateViewHolder inflates item_faxian_xiangzixun for every view type, wrapping TYPE_ITEM rows
 * in StaggerViewHolder and others in ViewHolder, while onBindViewHolder handles only
 * StaggerViewHolder. The backing list is read directly by getItemCount and the binder, so it must
 * be non-null and is shared with the caller.
 */
package com.milanix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrorel.alicx.loadmorerecycler.LoadMoreRecyclerView;
import com.dalrorel.alicx.loadmorerecycler.dummy.DummyContent;
import com.milanix.R;
import com.milanix.activity.FaXian.ZiXunXQActivity;
import com.milanix.entity.XiangZiXunEntity;
import com.milanix.util.ImageLoaderUtils;

import java.util.List;

/**
 *  项资讯  === 适配器
 */
public class ZiXunAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference; addDatas writes into this same list.
     */
    private List<XiangZiXunEntity> mValues;
    private boolean mIsStagger;
    private Context context;

    public ZiXunAdapter(List<XiangZiXunEntity> items, Context context) {
        mValues = items;
        this.context = context;
    }

    public void switchMode(boolean isStagger) {
        this.mIsStagger = isStagger;
    }

    /**
     * Replaces the reference without notifying, so the caller must trigger a refresh for the new
     * items to appear.
     */
    public void setData(List<XiangZiXunEntity> datas) {
        mValues = datas;
    }

    /**
     * Appends to the current list in place, so that list must be modifiable.
     */
    public void addDatas(List<XiangZiXunEntity> datas) {
        // addAll mutates the list passed in earlier, so a fixed-size or unmodifiable list throws
        // here; the full refresh then rebinds every visible row.
        mValues.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Both branches use the same layout; only the holder class differs by view type.
        if (viewType == LoadMoreRecyclerView.TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_faxian_xiangzixun, parent, false);
            holder = new StaggerViewHolder(view);

        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_faxian_xiangzixun, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds only when the view type was LoadMoreRecyclerView.TYPE_ITEM, since only
        // that type gets a StaggerViewHolder.
        StaggerViewHolder viewholder = (StaggerViewHolder) holder;
        //点击进入详情
        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("i22iii", "=======i======" + position);
                Intent in = new Intent(context, ZiXunXQActivity.class);
                in.putExtra("id",mValues.get(position).getId());
                context.startActivity(in);
            }
        });
        viewholder.tv_name1.setText(mValues.get(position).getTitle());
        viewholder.tv_sj.setText(mValues.get(position).getAdd_time());
        // The browsing count goes in as returned, with no surrounding text.
        viewholder.tv_item_cishu.setText(mValues.get(position).getBrowsing_times());
        // Three images per item, filled in order from img_1 to img_3, each passed with its own
        // ImageView to ImageLoaderUtils.ImageUtils.
        ImageLoaderUtils.ImageUtils(mValues.get(position).getImg_1(), viewholder.tv_tu1);
        ImageLoaderUtils.ImageUtils(mValues.get(position).getImg_2(), viewholder.tv_tu2);
        ImageLoaderUtils.ImageUtils(mValues.get(position).getImg_3(), viewholder.tv_tu3);

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mContentView;
        public DummyContent.DummyItem mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mContentView = (TextView) view.findViewById(R.id.content);
        }
    }

    /**
     * Caches the three image views and three text views of one row, looked up once when the holder
     * is created.
     */
    public class StaggerViewHolder extends RecyclerView.ViewHolder {
        private View Itemview;
        public ImageView tv_tu1;
        public ImageView tv_tu2;
        public ImageView tv_tu3;
        public TextView tv_name1;
        public TextView tv_item_cishu;
        public TextView tv_sj;

        public StaggerViewHolder(View itemView) {
            super(itemView);
            Itemview = itemView;
            tv_tu1 = (ImageView) itemView.findViewById(R.id.tv_tu1);
            tv_tu2 = (ImageView) itemView.findViewById(R.id.tv_tu2);
            tv_tu3 = (ImageView) itemView.findViewById(R.id.tv_tu3);
            tv_name1 = (TextView) itemView.findViewById(R.id.tv_name1);
            tv_item_cishu = (TextView) itemView.findViewById(R.id.tv_item_cishu);
            tv_sj = (TextView) itemView.findViewById(R.id.tv_sj);

        }
    }
}
