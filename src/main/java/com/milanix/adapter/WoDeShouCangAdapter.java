/*
 * Shows SCBean entries as rows with one image and up to four text fields, and hides each text
 * field whose source value is null or empty. Rows use the view-holder pattern: child views are
 * found once per inflated row and cached in the row's tag. getCount treats a null list as empty.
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
import com.milanix.entity.SCBean;
import com.milanix.util.ImageLoaderUtils;

import java.util.List;

public class WoDeShouCangAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<SCBean> list;

    public WoDeShouCangAdapter(Context context, List<SCBean> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so no positions are asked for.
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each inflated row keeps its holder in its tag, so a recycled convertView always carries
        // one.
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_wode_shoucang,null);
            holder = new ViewHolder();
            holder.iv_shoucang_tu = (ImageView) convertView.findViewById(R.id.iv_shoucang_tu);
            holder.tv_shoucang_name = (TextView) convertView.findViewById(R.id.tv_shoucang_name);
            holder.tv_shoucang_dengji = (TextView) convertView.findViewById(R.id.tv_shoucang_dengji);
            holder.tv_shoucang_cishu = (TextView) convertView.findViewById(R.id.tv_shoucang_cishu);
            holder.tv_shoucang_shichang = (TextView) convertView.findViewById(R.id.tv_shoucang_shichang);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
          // Because rows are recycled, each branch below sets visibility explicitly, so a field
          // hidden for one item is shown again when the row is reused for an item that has the
          // value.
          SCBean bean = list.get(position);
          ImageLoaderUtils.ImageUtils(bean.getImg(),holder.iv_shoucang_tu);
            // The name falls back from title to nickname; only when both are null or empty is the
            // name field hidden.
            if (bean.getTitle()!=null&&!bean.getTitle().equals("")) {
                holder.tv_shoucang_name.setVisibility(View.VISIBLE);
                holder.tv_shoucang_name.setText(bean.getTitle());
            }else {
                if (bean.getNickname()!=null&&!bean.getNickname().equals("")){
                    holder.tv_shoucang_name.setVisibility(View.VISIBLE);
                    holder.tv_shoucang_name.setText(bean.getNickname());
                }else {
                    holder.tv_shoucang_name.setVisibility(View.GONE);
                }
            }
            // The level gets an "Lv" prefix, e.g. level "3" shows "Lv3".
            if (bean.getLevel()!=null&&!bean.getLevel().equals("")) {
                holder.tv_shoucang_dengji.setVisibility(View.VISIBLE);
                holder.tv_shoucang_dengji.setText("Lv"+bean.getLevel());
            }else {
                holder.tv_shoucang_dengji.setVisibility(View.GONE);
            }
            // The scan count is wrapped in fixed text, e.g. scan "12" shows "浏览次数12次".
            if (bean.getScan()!=null&&!bean.getScan().equals("")) {
            holder.tv_shoucang_cishu.setVisibility(View.VISIBLE);
            holder.tv_shoucang_cishu.setText("浏览次数"+bean.getScan()+"次");
            }else {
            holder.tv_shoucang_cishu.setVisibility(View.GONE);
            }
            // Contents go into tv_shoucang_shichang unchanged.
            if (bean.getContents()!=null&&!bean.getContents().equals("")){
                holder.tv_shoucang_shichang.setVisibility(View.VISIBLE);
                holder.tv_shoucang_shichang.setText(bean.getContents());
            }else {
                holder.tv_shoucang_shichang.setVisibility(View.GONE);
            }
        return convertView;
    }

    /**
     * Holds the five child views of one inflated row.
     */
    class ViewHolder{
        private ImageView iv_shoucang_tu;
        private TextView tv_shoucang_name;
        private TextView tv_shoucang_dengji;
        private TextView tv_shoucang_cishu;
        private TextView tv_shoucang_shichang;
    }
}
