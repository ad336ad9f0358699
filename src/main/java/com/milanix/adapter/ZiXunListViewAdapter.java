/*
 * Shows XiangZiXunEntity items in a BaseAdapter using the same item_faxian_xiangzixun row layout
 * and fields as ZiXunAdapter: title, add time, browsing count and three images. Child views are
 * found once per inflated row and cached in a holder stored in the row's tag. getCount treats a
 * null list as empty. There is no click handling here.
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
import com.milanix.entity.XiangZiXunEntity;
import com.milanix.util.ImageLoaderUtils;

import java.util.List;

/**
 *
 * 资讯ListView适配器
 */
public class ZiXunListViewAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<XiangZiXunEntity> list;

    public ZiXunListViewAdapter(Context context, List<XiangZiXunEntity> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is not asked for any position.
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
                ViewHolder  holder;
                // A null convertView means there is no recycled row, so the views are looked up
                // once and cached; reused rows take the holder back from the tag.
                if (convertView == null){
                    convertView = inflater.inflate(R.layout.item_faxian_xiangzixun,null);
                    holder = new ViewHolder();
                    holder.tv_tu1 = (ImageView) convertView.findViewById(R.id.tv_tu1);
                    holder.tv_tu2 = (ImageView) convertView.findViewById(R.id.tv_tu2);
                    holder.tv_tu3 = (ImageView) convertView.findViewById(R.id.tv_tu3);
                    holder.tv_name1 = (TextView) convertView.findViewById(R.id.tv_name1);
                    holder.tv_item_cishu = (TextView)convertView.findViewById(R.id.tv_item_cishu);
                    holder.tv_sj = (TextView)convertView.findViewById(R.id.tv_sj);
                    convertView.setTag(holder);
                } else {
                        holder = (ViewHolder) convertView.getTag();
                }
                final XiangZiXunEntity bean = list.get(i);
                holder.tv_name1.setText(bean.getTitle());
                holder.tv_sj.setText(bean.getAdd_time());
                // The browsing count is shown as returned, with no added text.
                holder.tv_item_cishu.setText(bean.getBrowsing_times());
                // Images fill tv_tu1 to tv_tu3 from img_1 to img_3, each handed to
                // ImageLoaderUtils.ImageUtils.
                ImageLoaderUtils.ImageUtils(bean.getImg_1(),holder.tv_tu1);
                ImageLoaderUtils.ImageUtils(bean.getImg_2(),holder.tv_tu2);
                ImageLoaderUtils.ImageUtils(bean.getImg_3(),holder.tv_tu3);

        return convertView;
    }
    /**
     * Holds one row's three image views and three text views.
     */
    class ViewHolder{
        public ImageView tv_tu1;
        public ImageView tv_tu2;
        public ImageView tv_tu3;
        public TextView tv_name1;
        public TextView tv_item_cishu;
        public TextView tv_sj;
    }
}
