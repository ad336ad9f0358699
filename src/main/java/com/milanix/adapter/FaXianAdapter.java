/*
 * RecyclerView adapter that shows each FaXianEntity as a card with its title, browsing count and
 * title image, and opens FaXianXiangQingActivity when a card is tapped. The list passed in, or
 * passed later to setData, is kept by reference and not copied. setData replaces it and addDatas
 * appends to it, but neither tells the view, so callers must call a notify method themselves.
 */
package com.milanix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milanix.R;
import com.milanix.activity.FaXianXiangQingActivity;
import com.milanix.base.FaXianEntity;
import com.milanix.util.ImageLoaderUtils;

import java.util.List;

public class FaXianAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FaXianEntity> mValues;
    private boolean mIsStagger;
    private Context context;

    public FaXianAdapter(List<FaXianEntity> items, Context context) {
        mValues = items;
        this.context=context;
    }


    public void switchMode(boolean isStagger) {
        this.mIsStagger = isStagger;

    }
    public void setData(List<FaXianEntity> datas){
        this.mValues=datas;
    }
    /**
     * Appends to the held list object itself, so that list must support addAll; an Arrays.asList
     * or unmodifiable list would throw. The caller's own list changes as well.
     */
    public void addDatas(List<FaXianEntity> datas){
        this.mValues.addAll(datas);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item_faxian, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder=(ViewHolder)holder;
        // A new listener replaces the old one on each bind, so a recycled holder opens the entry
        // it was last bound to. The id is read from mValues when the tap happens, not when the row
        // is bound.
        viewHolder.Itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in=new Intent(context, FaXianXiangQingActivity.class);
                // The entry id travels under the extra key "id2", and the receiving screen needs
                // that exact key to read it back.
                in.putExtra("id2",mValues.get(position).getId());
                context.startActivity(in);
            }
        });
        viewHolder.tv_faianname.setText(mValues.get(position).getTitle());
        viewHolder.tv_cishu.setText(mValues.get(position).getBrowsing_times());
        ImageLoaderUtils.ImageUtils(mValues.get(position).getTitle_image(),viewHolder.iv_faxiantu);

    }


    @Override
    public int getItemCount() {
        // mValues must not be null. Unlike FaXianListViewAdapter, this count does not turn a null
        // list into zero.
        return  mValues.size();
    }

    public class ViewHolder extends  RecyclerView.ViewHolder{
        private View Itemview;
        private ImageView iv_faxiantu;
        private TextView tv_faianname;
        private TextView tv_cishu;

        private RelativeLayout ll_beijing;
        public ViewHolder(View view) {
            super(view);
            Itemview=view;
            iv_faxiantu= (ImageView) Itemview.findViewById(R.id.iv_faxiantu);
            tv_faianname= (TextView) Itemview.findViewById(R.id.tv_faianname);
            tv_cishu= (TextView) Itemview.findViewById(R.id.tv_cishu);

            // setAlpha takes 0 to 255, so 80 leaves the background about 31% opaque. The layout
            // must give ll_beijing a background, or getBackground returns null and this throws.
            ll_beijing=(RelativeLayout) Itemview.findViewById(R.id.ll_beijing);
            //使背景透明
            ll_beijing.getBackground().setAlpha(80);
        }
    }
}
