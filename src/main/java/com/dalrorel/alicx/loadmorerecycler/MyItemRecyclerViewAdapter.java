/*
 * Binds ShouYeEntity records to stagger-layout rows showing image, avatar, tag, title, name and
 * counters. The list comes from the constructor or setData and grows through addDatas;
 * getItemCount reports its size. onCreateViewHolder chooses the layout from the view type.
 * onBindViewHolder fills the texts and sets only the image height from the entity's height string
 * via parseDimension, leaving the width to the layout. It also makes a row click open
 * GeRenXiangQingActivity with that entity's id. The list and the context are shared between
 * binding and the click handlers.
 */
package com.dalrorel.alicx.loadmorerecycler;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrorel.alicx.loadmorerecycler.dummy.DummyContent;
import com.milanix.R;
import com.milanix.activity.GeRenXiangQingActivity;
import com.milanix.entity.ShouYeEntity;
import com.milanix.util.ImageLoaderUtils;

import java.util.List;

public class MyItemRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for all rows; bind code and click handlers index into it by adapter position.
     */
    private List<ShouYeEntity> mValues;
    /**
     * Starts the detail activity on a click; an Activity context is needed since the Intent sets
     * no FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;

    private boolean mIsStagger;


    public MyItemRecyclerViewAdapter(List<ShouYeEntity> items, Context context) {
        mValues = items;
        this.context=context;
    }


    public void switchMode(boolean isStagger) {
        mIsStagger = isStagger;
    }

    /**
     * Only replaces the reference; nothing is notified, so the caller must refresh the
     * RecyclerView itself.
     */
    public void setData(List<ShouYeEntity> datas) {
        mValues = datas;
    }

    /**
     * Appends a load-more page to the current list in place, so that list must be modifiable.
     */
    public void addDatas(List<ShouYeEntity> datas) {
        mValues.addAll(datas);
        // Reports the whole data set as changed, so all visible rows are bound again.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        // TYPE_ITEM inflates the stagger layout; every other view type gets the plain text layout.
        if (viewType == LoadMoreRecyclerView.TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_item_staggel, parent, false);
            holder = new StaggerViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_item, parent, false);
            holder = new ViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final StaggerViewHolder viewholder = (StaggerViewHolder) holder;

        // A fresh listener replaces the previous one on each bind; it keeps the bound position and
        // looks up the entity only when the row is clicked.
        viewholder.itemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("i22iii","=======i======"+position);
                Intent in = new Intent(context, GeRenXiangQingActivity.class);
                in.putExtra("id", mValues.get(position).getId());
                Log.i("ringid","=======adapter======"+mValues.get(position).getId());
                context.startActivity(in);
            }
        });

        // The tag label shows the entity's property text, and the comment counter further down
        // uses getComment_number.
        viewholder.tv_biaoqian.setText(mValues.get(position).getProperty());
        viewholder.names.setText(mValues.get(position).getName());
        viewholder.title.setText(mValues.get(position).getTitle());
        viewholder.zan.setText(mValues.get(position).getZan());
        viewholder.shoucang.setText(mValues.get(position).getShoucang());
        // Mutating the holder's shared params means a fallback height keeps whatever the
        // previously bound item set.
        final ViewGroup.LayoutParams para = viewholder.icon.getLayoutParams();

        // only the height follows the server value; the width is left to the layout
        para.height = parseDimension(mValues.get(position).getGao(), para.height);
        viewholder.icon.setLayoutParams(para);

        ImageLoaderUtils.ImageUtils(mValues.get(position).getImg(), viewholder.icon);
        ImageLoaderUtils.ImageUtils(mValues.get(position).getTouxiang(), viewholder.touxiang);
        viewholder.pinglun.setText(mValues.get(position).getComment_number());
        viewholder.tu.setText(mValues.get(position).getCounttu());
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Parses a non-negative integer size, otherwise returns fallback: "300" gives 300, "0" gives
     * 0, and null, "-1" or "3.5" each give fallback.
     */
    private static int parseDimension(String value, int fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            int parsed = Integer.parseInt(value);
            return parsed >= 0 ? parsed : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }


    /**
     * Plain text holder; it looks up only the content view.
     */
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

    public class StaggerViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public ImageView touxiang;
        public TextView names;
        public TextView tv_biaoqian;
        public TextView title;
        public TextView zan;
        public TextView shoucang;
        public TextView pinglun;
        public TextView tu;
        private View Itemview;

        public StaggerViewHolder(View itemView) {
            super(itemView);

            Itemview = itemView;
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            touxiang = (ImageView) itemView.findViewById(R.id.im_touxiang);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            zan = (TextView) itemView.findViewById(R.id.zan);
            tv_biaoqian = (TextView) itemView.findViewById(R.id.tv_biaoqian);
            shoucang = (TextView) itemView.findViewById(R.id.shoucang);
            names = (TextView) itemView.findViewById(R.id.tv_name);
            tu = (TextView) itemView.findViewById(R.id.tv_tu);
            // With alpha 100 of 255 the badge background is drawn at about 39% opacity.
            tu.getBackground().setAlpha(100);
            pinglun = (TextView) itemView.findViewById(R.id.tv_pinglun);

        }

    }
}
