/*
 * RecyclerView adapter for shop rows. Each MilaNixEntity shows an avatar, name, address, distance,
 * a one-to-five level bar and up to four badge icons, and tapping a row opens
 * ShangJiaXiangQingActivity with the shop id. Data comes in through the constructor, through
 * setData, which only swaps the reference, or through addDatas, which refills the held list in
 * place and notifies. onBindViewHolder resets every level marker and icon before applying the
 * row's values, because holders are reused across positions.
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

import com.milanix.R;
import com.milanix.activity.ShangJiaXiangQingActivity;
import com.milanix.entity.MilaNixEntity;
import com.milanix.util.ImageLoaderUtils;

import java.util.List;

/**
 * 商家的Adapter
 */
public class MyItemListViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MilaNixEntity> mValues;
    private boolean mIsStagger;
    private Context context;

    /**
     * Keeps the caller's list by reference, and a later addDatas clears that same list.
     */
    public MyItemListViewAdapter(List<MilaNixEntity> items, Context context) {
        mValues = items;
        this.context=context;
    }


    public void switchMode(boolean isStagger) {
        this.mIsStagger = isStagger;

    }
    /**
     * Swaps the reference only, so the caller must notify the adapter afterwards. A later addDatas
     * will clear the list given here.
     */
    public void setData(List<MilaNixEntity> datas){
        this.mValues=datas;
    }
    /**
     * Empties the held list and refills it rather than appending, so the result holds exactly
     * datas: 10 rows followed by addDatas of 5 leaves 5. datas must not be the held list itself,
     * or clear empties it before addAll and nothing is added back.
     */
    public void addDatas(List<MilaNixEntity> datas){
        this.mValues.clear();
        this.mValues.addAll(datas);
        // A full data-set change is signalled because rows may differ at every position.
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder=(ViewHolder)holder;
        // The listener captures the bound position and reads the shop id from mValues when the tap
        // happens. The two log lines print that position and id.
        viewHolder.Itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("iiii" ,"=======i======"+position);
                Intent in=new Intent(context, ShangJiaXiangQingActivity.class);
                // The shop id goes under the extra key "id", which the receiver must use to read
                // it.
                in.putExtra("id",mValues.get(position).getShopid());
                Log.i("iiawdawii" ,"=======id==adapter===="+mValues.get(position).getShopid());
                context.startActivity(in);
            }
        });

        //头像
        ImageLoaderUtils.ImageUtils(mValues.get(position).getTouxiang(),viewHolder.touxiang);
        viewHolder.tv_name.setText(mValues.get(position).getName());
        viewHolder.dizhi.setText(mValues.get(position).getDizhi());
        Log.i("vavav","======"+mValues.get(position).getDizhi());
        // The level arrives as a string "1" to "5"; level n shows markers dengji1 through dengji
        // n, e.g. "3" shows dengji1, dengji2 and dengji3. A null level throws here, and any other
        // string shows no marker. All start hidden, as a recycled row may show another shop's.
        viewHolder.dengji1.setVisibility(View.GONE);
        viewHolder.dengji2.setVisibility(View.GONE);
        viewHolder.dengji3.setVisibility(View.GONE);
        viewHolder.dengji4.setVisibility(View.GONE);
        viewHolder.dengji5.setVisibility(View.GONE);
        if(mValues.get(position).getDengji1().equals("1")){
            viewHolder.dengji1.setVisibility(View.VISIBLE);
        }else if(mValues.get(position).getDengji1().equals("2")){
            viewHolder.dengji1.setVisibility(View.VISIBLE);
            viewHolder.dengji2.setVisibility(View.VISIBLE);
        }else if(mValues.get(position).getDengji1().equals("3")){
            viewHolder.dengji1.setVisibility(View.VISIBLE);
            viewHolder.dengji2.setVisibility(View.VISIBLE);
            viewHolder.dengji3.setVisibility(View.VISIBLE);
        }else if(mValues.get(position).getDengji1().equals("4")){
            viewHolder.dengji1.setVisibility(View.VISIBLE);
            viewHolder.dengji2.setVisibility(View.VISIBLE);
            viewHolder.dengji3.setVisibility(View.VISIBLE);
            viewHolder.dengji4.setVisibility(View.VISIBLE);
        }else if(mValues.get(position).getDengji1().equals("5")){
            viewHolder.dengji1.setVisibility(View.VISIBLE);
            viewHolder.dengji2.setVisibility(View.VISIBLE);
            viewHolder.dengji3.setVisibility(View.VISIBLE);
            viewHolder.dengji4.setVisibility(View.VISIBLE);
            viewHolder.dengji5.setVisibility(View.VISIBLE);
        }

        // getShang must not be null. The four icons start hidden and without the image of a
        // recycled row. The "1" check runs first, so an empty shang image below can still hide
        // the icon again.
        viewHolder.shang.setVisibility(View.GONE);
        viewHolder.lv.setVisibility(View.GONE);
        viewHolder.shi.setVisibility(View.GONE);
        viewHolder.huo.setVisibility(View.GONE);
        viewHolder.shang.setImageDrawable(null);
        if(mValues.get(position).getShang().equals("1")){
            viewHolder.shang.setVisibility(View.VISIBLE);
        }
        // The same rule holds for all four icons: a null URL leaves visibility as set above, an
        // empty string hides the icon, and any other value shows it and loads the image into it.
        if(mValues.get(position).getShang_img()!=null){
            // This check runs after the shang flag, so the URL has the final say: flag "1" with
            // shang_img "" ends hidden, and flag "0" with a non-empty URL ends shown.
            if(mValues.get(position).getShang_img().equals("")){
                viewHolder.shang.setVisibility(View.GONE);
            }else{
                viewHolder.shang.setVisibility(View.VISIBLE);
                ImageLoaderUtils.ImageUtils( mValues.get(position).getShang_img(), viewHolder.shang);
            }

        }
        // The lv, shi and huo icons have no flag of their own. Each starts hidden above and is
        // shown only when its URL is neither null nor empty.
        if (mValues.get(position).getType_img()!=null){
            if(mValues.get(position).getType_img().equals("")){
                viewHolder.lv.setVisibility(View.GONE);
            }else{
                viewHolder.lv.setVisibility(View.VISIBLE);
                ImageLoaderUtils.ImageUtils( mValues.get(position).getType_img(), viewHolder.lv);
            }
        }
        if(mValues.get(position).getShi_img()!=null){
            if(mValues.get(position).getShi_img().equals("")){
                viewHolder.shi.setVisibility(View.GONE);
            }else{
                viewHolder.shi.setVisibility(View.VISIBLE);
                ImageLoaderUtils.ImageUtils( mValues.get(position).getShi_img(), viewHolder.shi);
            }
        }
        if (mValues.get(position).getHuo_img()!=null){
            if(mValues.get(position).getHuo_img().equals("")){
                Log.i("vawva","====GONE======");
                viewHolder.huo.setVisibility(View.GONE);
            }else{
                Log.i("vawva","====VISIBLE======");
                viewHolder.huo.setVisibility(View.VISIBLE);
                ImageLoaderUtils.ImageUtils( mValues.get(position).getHuo_img(), viewHolder.huo);
            }
        }
        // The distance text is shown exactly as getJvli returns it, with no unit or formatting
        // added here.
        viewHolder.km.setText(mValues.get(position).getJvli());


    }


    @Override
    public int getItemCount() {
        // mValues must be non-null from the constructor or setData, or this throws.
        return  mValues.size();
    }

    public class ViewHolder extends  RecyclerView.ViewHolder{
        private View Itemview;
        private ImageView shang;
        private ImageView lv;
        private ImageView shi;
        private ImageView huo;

        private ImageView touxiang;
        private TextView tv_name;
        private TextView dengji1;
        private TextView dengji2;
        private TextView dengji3;
        private TextView dengji4;
        private TextView dengji5;
        private TextView km;
        private TextView dizhi;
        public ViewHolder(View view) {
            super(view);
            Itemview=view;

            touxiang = (ImageView)Itemview.findViewById(R.id.iv_touxiang);
            tv_name = (TextView)Itemview.findViewById(R.id.tv_name);
            // The level markers iv_1 to iv_5 are cast to TextView, so the layout must declare them
            // as TextViews or subclasses, or the cast throws.
            dengji1 = (TextView) Itemview.findViewById(R.id.iv_1);
            dengji2 = (TextView) Itemview.findViewById(R.id.iv_2);
            dengji3 = (TextView) Itemview.findViewById(R.id.iv_3);
            dengji4 = (TextView) Itemview.findViewById(R.id.iv_4);
            dengji5 = (TextView) Itemview.findViewById(R.id.iv_5);
            dizhi = (TextView) Itemview.findViewById(R.id.tv_dizhi);
            km = (TextView) Itemview.findViewById(R.id.tv_km);

            // The four badge views are cast to ImageView because each can receive a loaded image
            // in onBindViewHolder.
            shang = (ImageView)Itemview.findViewById(R.id.iv_shang);
            lv = (ImageView)Itemview.findViewById(R.id.iv_lv);
            shi = (ImageView)Itemview.findViewById(R.id.iv_shi);
            huo = (ImageView)Itemview.findViewById(R.id.iv_huo);
        }
    }
}
