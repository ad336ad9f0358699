/*
 * ListView adapter for a shop's review rows. Each EvaDataBean shows the reviewer's name, level,
 * time, text, a one-to-five star rating and up to four attached photos. It uses the convertView
 * and ViewHolder pattern, so views are looked up only when a row is first inflated, and later rows
 * rebind into the reused holder. Each rebind resets the stars and sets every photo slot shown or
 * hidden, so no visible state carries over from the review the view last showed. The list is fixed
 * at construction, and no method here replaces it.
 */
package com.milanix.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milanix.R;
import com.milanix.entity.EvaDataBean;
import com.milanix.util.ImageLoaderUtils;

import java.util.List;

public class ShangJiaXiangQiangAdapter extends BaseAdapter {
    private Context context;
    private List<EvaDataBean> list;
    private LayoutInflater inflater;

    public ShangJiaXiangQiangAdapter(Context context,List<EvaDataBean> list) {
        super();
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not tied to a particular review.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent drops the row root's layout params, so the ListView's
            // defaults apply.
            convertView = inflater.inflate(R.layout.item_sjxiangqing, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_pname);
            holder.dengji=(TextView)convertView.findViewById(R.id.tv_dengji);
            //星级
            holder.xingji1=(ImageView)convertView.findViewById(R.id.iv_sj1);
            holder.xingji2=(ImageView)convertView.findViewById(R.id.iv_sj2);
            holder.xingji3=(ImageView)convertView.findViewById(R.id.iv_sj3);
            holder.xingji4=(ImageView)convertView.findViewById(R.id.iv_sj4);
            holder.xingji5=(ImageView)convertView.findViewById(R.id.iv_sj5);
            //内容
            holder.neirong = (TextView) convertView.findViewById(R.id.tv_pinglunneirong);
            holder.tv_shijian= (TextView) convertView.findViewById(R.id.tv_shijian);

            // Photo slots map one to one: iv_tupian n shows img_n for n from 1 to 4.
            holder.iv_tupian1=(ImageView)convertView.findViewById(R.id.iv_tupian1);
            holder.iv_tupian2=(ImageView)convertView.findViewById(R.id.iv_tupian2);
            holder.iv_tupian3=(ImageView)convertView.findViewById(R.id.iv_tupian3);
            holder.iv_tupian4=(ImageView)convertView.findViewById(R.id.iv_tupian4);


            // The tag carries the holder, so recycled rows skip the lookups above.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EvaDataBean bean = list.get(position);
        holder.name.setText(bean.getMember_name());
        holder.tv_shijian.setText(bean.getAdd_time());
        holder.dengji.setText(bean.getUser_level());
        holder.neirong.setText(bean.getContent());
        // Star rating below: evaluate "n" for n from "1" to "5" shows stars xingji1 through xingji
        // n, e.g. "4" shows four stars. A null evaluate throws, and any other string shows no
        // star. All start hidden, as a recycled row may show the previous row's stars.
        Log.i("asas","====内容======="+bean.getContent());
        //设置星级
        holder.xingji1.setVisibility(View.GONE);
        holder.xingji2.setVisibility(View.GONE);
        holder.xingji3.setVisibility(View.GONE);
        holder.xingji4.setVisibility(View.GONE);
        holder.xingji5.setVisibility(View.GONE);
        if(bean.getEvaluate().equals("1")){
            holder.xingji1.setVisibility(View.VISIBLE);
        }else if(bean.getEvaluate().equals("2")){
            holder.xingji1.setVisibility(View.VISIBLE);
            holder.xingji2.setVisibility(View.VISIBLE);
        }else if(bean.getEvaluate().equals("3")){
            holder.xingji1.setVisibility(View.VISIBLE);
            holder.xingji2.setVisibility(View.VISIBLE);
            holder.xingji3.setVisibility(View.VISIBLE);
        }else if(bean.getEvaluate().equals("4")){
            holder.xingji1.setVisibility(View.VISIBLE);
            holder.xingji2.setVisibility(View.VISIBLE);
            holder.xingji3.setVisibility(View.VISIBLE);
            holder.xingji4.setVisibility(View.VISIBLE);
        }else if(bean.getEvaluate().equals("5")){
            holder.xingji1.setVisibility(View.VISIBLE);
            holder.xingji2.setVisibility(View.VISIBLE);
            holder.xingji3.setVisibility(View.VISIBLE);
            holder.xingji4.setVisibility(View.VISIBLE);
            holder.xingji5.setVisibility(View.VISIBLE);
        }
        // A photo slot is shown only when its URL is non-null and non-empty, and hidden otherwise.
        // Because both branches set visibility, a recycled row never keeps a slot visible from its
        // previous review; an old image left in a hidden slot is not seen.
        if(bean.getImg_1()!=null&&!bean.getImg_1().equals("")){
            holder.iv_tupian1.setVisibility(View.VISIBLE);
            ImageLoaderUtils.ImageUtils(bean.getImg_1(),holder.iv_tupian1);
            Log.i("vawdc","========"+bean.getImg_1());
        }else{
            holder.iv_tupian1.setVisibility(View.GONE);
        }
        if(bean.getImg_2()!=null&&!bean.getImg_2().equals("")){
            holder.iv_tupian2.setVisibility(View.VISIBLE);
            ImageLoaderUtils.ImageUtils(bean.getImg_2(),holder.iv_tupian2);
        }else{
            holder.iv_tupian2.setVisibility(View.GONE);
        }
        if(bean.getImg_3()!=null&&!bean.getImg_3().equals("")){
            holder.iv_tupian3.setVisibility(View.VISIBLE);
            ImageLoaderUtils.ImageUtils(bean.getImg_3(),holder.iv_tupian3);
        }else{
            holder.iv_tupian3.setVisibility(View.GONE);
        }
        if(bean.getImg_4()!=null&&!bean.getImg_4().equals("")){
            holder.iv_tupian4.setVisibility(View.VISIBLE);
            ImageLoaderUtils.ImageUtils(bean.getImg_4(),holder.iv_tupian4);
        }else{
            holder.iv_tupian4.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Filled once when a row is inflated and read on every rebind of that row.
     */
    class ViewHolder {
        private TextView name;
        private TextView dengji;
        private ImageView xingji1;
        private ImageView xingji2;
        private ImageView xingji3;
        private ImageView xingji4;
        private ImageView xingji5;
        private TextView neirong;
        private ImageView tupian;
        private TextView tv_shijian;
        private ImageView iv_tupian1;
        private ImageView iv_tupian2;
        private ImageView iv_tupian3;
        private ImageView iv_tupian4;
    }
}
