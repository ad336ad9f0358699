/*
 * ListView adapter that fills the same fragment_item_faxian row as FaXianAdapter with a title, a
 * read-count line and the title image. Rows are recycled through convertView. A new row is
 * inflated and its views are looked up once into a ViewHolder stored as the row's tag, and later
 * calls reuse that holder and only rebind the text and image. It sets no click handler, and no
 * method here swaps the list after construction.
 */
package com.milanix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milanix.R;
import com.milanix.base.FaXianEntity;
import com.milanix.util.ImageLoaderUtils;

import java.util.List;

public class FaXianListViewAdapter extends BaseAdapter {
    private Context context;
    private List<FaXianEntity> list;
    private LayoutInflater inflater;

    public FaXianListViewAdapter(Context context, List<FaXianEntity> list) {
        super();
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView shows nothing instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an entry if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent drops the row root's layout params, so the ListView's
            // default params apply to the row.
            convertView = inflater.inflate(R.layout.fragment_item_faxian, null);
            holder = new ViewHolder();
            holder.iv_faxiantu = (ImageView) convertView.findViewById(R.id.iv_faxiantu);
            holder.tv_faianname = (TextView) convertView.findViewById(R.id.tv_faianname);
            holder.tv_cishu = (TextView) convertView.findViewById(R.id.tv_cishu);

            holder.ll_beijing = (RelativeLayout) convertView.findViewById(R.id.ll_beijing);
            //使背景透明
            holder.ll_beijing.getBackground().setAlpha(80);
            // Storing the holder as the tag is what lets the else branch skip findViewById on
            // recycled rows.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FaXianEntity bean = list.get(position);
        holder.tv_faianname.setText(bean.getTitle());
        // The count is wrapped in a read label, so a browsing count of 12 shows as 阅读12次.
        holder.tv_cishu.setText("阅读" + bean.getBrowsing_times() + "次");
        ImageLoaderUtils.ImageUtils(bean.getTitle_image(),holder.iv_faxiantu);

        return convertView;
    }

    class ViewHolder {
        private View Itemview;
        private ImageView iv_faxiantu;
        private TextView tv_faianname;
        private TextView tv_cishu;

        private RelativeLayout ll_beijing;
    }
}
