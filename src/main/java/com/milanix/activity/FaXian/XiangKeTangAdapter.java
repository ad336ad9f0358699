/*
 * Shows a list of XRXS items in a RecyclerView. onCreateViewHolder uses the picture-card layout
 * held by StaggerViewHolder when the view type equals LoadMoreRecyclerView.TYPE_ITEM, and a
 * one-text layout otherwise. onBindViewHolder fills in the title, a read-count line and the title
 * image through ImageLoaderUtils. It also wires a click that opens XiangKeTangXQActivity with the
 * item's id. The item list is shared with the caller, so setData and addDatas change what
 * getItemCount and binding read.
 */
package com.milanix.activity.FaXian;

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
import com.milanix.entity.XRXS;
import com.milanix.util.ImageLoaderUtils;

import java.util.List;

public class XiangKeTangAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by position on bind and on click; getItemCount returns its size.
     */
    private  List<XRXS> mValues;
    private boolean mIsStagger;
    /**
     * Used to start the detail activity when an item is clicked.
     */
    private Context context;

    /**
     * Keeps the given list itself, not a copy, so addDatas later adds to the caller's list.
     */
    public XiangKeTangAdapter(List<XRXS> items, Context context) {
        mValues = items;
        this.context = context;
    }

    public void switchMode(boolean isStagger){
        mIsStagger = isStagger;
    }

    /**
     * Swaps the list reference without calling notifyDataSetChanged, so the caller must notify
     * before the RecyclerView shows the new items.
     */
    public void setData(List<XRXS> datas){
        mValues = datas;
    }

    /**
     * Appends the items after the ones already held, as a load-more page does.
     */
    public void addDatas(List<XRXS> datas){
        mValues.addAll(datas);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // view type 4 is the staggered item
if (viewType == LoadMoreRecyclerView.TYPE_ITEM){
    View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_faxian_xiangrenxiangshi, parent, false);
    holder = new StaggerViewHolder(view);
}else {
    View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_faxian_xiangketang, parent, false);
    holder = new XiangKeTangAdapter.ViewHolder(view);
}
        return holder ;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final StaggerViewHolder viewholder=(StaggerViewHolder) holder;
        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("i22iii","=======i======"+position);
                Intent in=new Intent(context,XiangKeTangXQActivity.class);
                // XiangKeTangXQActivity reads this value with getStringExtra("id") and sends it as
                // comment_id in its request.
                in.putExtra("id",mValues.get(position).getId());
                context.startActivity(in);

            }
        });
        viewholder.tv_name.setText(mValues.get(position).getTitle());
        // Builds text such as "阅读12次" for a browsing count of 12.
        viewholder.tv_cishu.setText("阅读"+mValues.get(position).getBrowsing_times()+"次");
        ImageLoaderUtils.ImageUtils(mValues.get(position).getTitle_image(),viewholder.tv_faxiantu);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Holds the root view and the text view with id content for the non-card layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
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
     * Looks up each child view once per inflated card, so binding only has to set values.
     */
    public class StaggerViewHolder extends RecyclerView.ViewHolder{
        private View Itemview;
        public  ImageView tv_faxiantu;
        public TextView tv_name;
        public TextView tv_cishu;
        public  RelativeLayout ll_beijing;


        public StaggerViewHolder(View itemView) {
            super(itemView);
            Itemview=itemView;
            tv_faxiantu = (ImageView) itemView.findViewById(R.id.tv_faxiantu);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_cishu = (TextView) itemView.findViewById(R.id.tv_cishu);
            ll_beijing = (RelativeLayout)itemView.findViewById(R.id.ll_beijing);
            // Alpha runs from 0 to 255, so 70 draws the card background at about 27% opacity.
            ll_beijing.getBackground().setAlpha(70);




        }
    }
}
