/*
 * Feeds XRXS items to a RecyclerView. Each row gets the item's title, a read-count string and its
 * title image, and a tap opens XiangRenXingShiXQActivity with the item's id. Both view types
 * inflate the same row layout: LoadMoreRecyclerView.TYPE_ITEM rows get a StaggerViewHolder and any
 * other type gets a ViewHolder, but binding only works with StaggerViewHolder. getItemCount reads
 * the list size directly, so the list must not be null.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrorel.alicx.loadmorerecycler.LoadMoreRecyclerView;
import com.dalrorel.alicx.loadmorerecycler.dummy.DummyContent;
import com.milanix.R;
import com.milanix.activity.FaXian.XiangRenXingShiXQActivity;
import com.milanix.entity.XRXS;
import com.milanix.util.ImageLoaderUtils;

import java.util.List;

public class XiangRenXiangShiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<XRXS> mValues;
    private boolean mIsStagger;
    private Context context;

    public XiangRenXiangShiAdapter(List<com.milanix.entity.XRXS> items, Context context) {
        mValues = items;
        this.context = context;
    }
    public void switchMode(boolean mIsStagger) {
        this.mIsStagger = mIsStagger;
    }
    /**
     * Only swaps the reference and, unlike addDatas, does not notify, so the caller must call a
     * notify method for the change to show.
     */
    public void setData(List<XRXS> datas) {
        mValues = datas;
    }
        /**
         * Appends to the current list in place instead of replacing it, so that list must be
         * modifiable.
         */
        public void addDatas(List<XRXS> datas){
            mValues.addAll(datas);
            notifyDataSetChanged();
        }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The view type decides the holder class, not the layout; both branches inflate
        // item_faxian_xiangrenxiangshi with parent for layout params but without attaching it.
        if (viewType == LoadMoreRecyclerView.TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_faxian_xiangrenxiangshi, parent, false);
            holder = new StaggerViewHolder(view);

        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_faxian_xiangrenxiangshi, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;

    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This cast requires every bound holder to be a StaggerViewHolder, i.e. every view type
        // reaching this adapter must be LoadMoreRecyclerView.TYPE_ITEM.
        StaggerViewHolder viewholder = (StaggerViewHolder)holder;
        //点击进入详情
        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("i22iii","=======i======"+position);
                Intent in = new Intent(context,XiangRenXingShiXQActivity.class);
                in.putExtra("id",mValues.get(position).getId());
                Log.i("rinadgid","=======adapter=22====="+mValues.get(position).getId());
                context.startActivity(in);
            }
        });
        viewholder.tv_name.setText(mValues.get(position).getTitle());
        // e.g. a browsing count of 8 shows "阅读8次".
        viewholder.tv_cishu.setText("阅读"+mValues.get(position).getBrowsing_times()+"次");
        ImageLoaderUtils.ImageUtils(mValues.get(position).getTitle_image(),viewholder.tv_faxiantu);



    }
    @Override
    public int getItemCount() {
        return mValues.size();
    }
    /**
     * Holder for view types other than TYPE_ITEM; it keeps only the row root and the view under
     * R.id.content.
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
        private View Itemview;
        public ImageView tv_faxiantu;
        public TextView tv_name;
        public TextView tv_cishu;
        public RelativeLayout ll_beijing;
        public StaggerViewHolder(View itemView) {
            super(itemView);
            Itemview = itemView;
            tv_faxiantu = (ImageView) itemView.findViewById(R.id.tv_faxiantu);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_cishu = (TextView) itemView.findViewById(R.id.tv_cishu);
            ll_beijing = (RelativeLayout)itemView.findViewById(R.id.ll_beijing);
            // Alpha uses a 0–255 scale, so 70 makes the background about 27% opaque. This is set
            // once per holder, not on each bind.
            ll_beijing.getBackground().setAlpha(70);

        }
    }
}
