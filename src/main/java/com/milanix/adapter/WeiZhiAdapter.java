/*
 * ListView adapter that lets the user pick at most one path from a list of WeiZhiPathBean entries,
 * each row showing a name and a checkbox. The check state for each position lives in hashMap,
 * which the constructor seeds with false for every index and getView reads back whenever it builds
 * a row. Choices are reported through the Handler: message 200 with the path when a row is
 * checked, and 201 when it is unchecked. The one-choice limit reads WeiZhiActivity.ids, so the
 * context must be a WeiZhiActivity, and the count in ids, not hashMap, decides whether a new check
 * is allowed.
 */
package com.milanix.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.milanix.R;
import com.milanix.activity.WeiZhiActivity;
import com.milanix.entity.WeiZhiPathBean;

import java.util.HashMap;
import java.util.List;

public class WeiZhiAdapter extends BaseAdapter {
    private List<WeiZhiPathBean> list = null;
    private Context mContext;
    private Handler mhandler;

    public WeiZhiAdapter(Context mContext, List<WeiZhiPathBean> list, Handler handler) {
        this.mContext = mContext;
        this.list = list;
        this.mhandler = handler;

        // Keys are positions 0 to size minus 1. The list must not be null, and its size must stay
        // fixed, because a position with no entry would make getView unbox null.
        hashMap = new HashMap<Integer, Boolean>();
        for (int i = 0; i < list.size(); i++) {
            hashMap.put(i, false);
        }
    }

    @Override
    public int getCount() {
        // A null list throws here, unlike the null check in the other BaseAdapters.
        return list.size();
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
    public View getView(final int position, View view, ViewGroup parent) {
        final WeiZhiPathBean mContent = list.get(position);
        final ViewHolder viewHolder = new ViewHolder();
        // A fresh row is inflated on every call and convertView is ignored, so each row gets its
        // own holder and listeners, and its checkbox state comes only from hashMap.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_wenzhi, null);
        viewHolder.tvName = (TextView) view.findViewById(R.id.tv_wzname);
        viewHolder.checkBox = (CheckBox) view.findViewById(R.id.cb_weizhi);

        view.setTag(viewHolder);

        // The state is restored before the listener is attached, so restoring it sends no handler
        // message.
        viewHolder.checkBox.setChecked(hashMap.get(position));
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // With one path already in ids, a new check is undone at once.
                    // setChecked(false) re-enters this listener with b false, and since ids then
                    // holds one entry, that call sends 201 with this row's path.
                    if (((WeiZhiActivity) mContext).ids.size() >= 1) {
                        Toast.makeText(mContext, "只能选一项", Toast.LENGTH_SHORT).show();
                        viewHolder.checkBox.setChecked(false);
                        hashMap.put(position, false);
                    } else {
                        Toast.makeText(mContext, mContent.getPath() + "被选中", Toast.LENGTH_SHORT).show();
                        hashMap.put(position, true);
                        // what is 200 and obj is the path string of the checked row.
                        mhandler.sendMessage(mhandler.obtainMessage(200, mContent.getPath()));

                    }
                } else if (((WeiZhiActivity) mContext).ids.size() <= 1) {
                    // An uncheck is reported only while ids holds at most one entry.
                    mhandler.sendMessage(mhandler.obtainMessage(201, mContent.getPath()));
                    hashMap.put(position, false);
                }
            }
        });
        // Tapping the row toggles the checkbox, which fires the change listener above, so row taps
        // and box taps follow the same path.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewHolder.checkBox.isChecked()) {
                    viewHolder.checkBox.setChecked(false);
                    hashMap.put(position, false);
                } else {
                    viewHolder.checkBox.setChecked(true);
                    // Stores isChecked() rather than true because the listener may have just
                    // refused the check and reset the box, for example when ids already holds a
                    // path, leaving false here.
                    hashMap.put(position, viewHolder.checkBox.isChecked());
                }
            }
        });

        viewHolder.tvName.setText(list.get(position).getPath());
        return view;
    }

    final static class ViewHolder {
        TextView tvName;
        CheckBox checkBox;
    }

    /**
     * Created in the constructor and shared by every row's listeners, keyed by list position.
     */
    private HashMap<Integer, Boolean> hashMap;

}
