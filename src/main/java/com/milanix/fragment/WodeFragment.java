/*
 * Shows the saved name and makes each of seven rows a button that opens its own screen. ROWS and
 * SCREENS are parallel arrays: the row at index i opens the activity at index i, so adding,
 * removing or reordering an entry means changing both arrays together.
 */
package com.milanix.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milanix.R;
import com.milanix.activity.WoDe.Certification;
import com.milanix.activity.WoDe.GeRenDengJiActivity;
import com.milanix.activity.WoDe.SheZhiActivity;
import com.milanix.activity.WoDe.ShangJiaRuZhu;
import com.milanix.activity.WoDe.ShouCangActivity;
import com.milanix.activity.WoDe.WoDeXiaoXi;
import com.milanix.activity.WoDe.XinDeFenSiActivity;
import com.milanix.util.SharedPreferencesUtils;

/**
 * 我的：用户名和各功能入口。
 */
public class WodeFragment extends Fragment implements View.OnClickListener {
    /**
     * Must match SCREENS in length and order; for example tv_dengji at index 3 opens
     * GeRenDengJiActivity, the class at index 3.
     */
    private static final int[] ROWS = {R.id.tv_shoucang, R.id.tv_fensi, R.id.tv_xiaoxi, R.id.tv_dengji,
            R.id.tv_renzheng, R.id.tv_ruzhu, R.id.tv_shezhi};
    private static final Class<?>[] SCREENS = {ShouCangActivity.class, XinDeFenSiActivity.class, WoDeXiaoXi.class,
            GeRenDengJiActivity.class, Certification.class, ShangJiaRuZhu.class, SheZhiActivity.class};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // tv_name gets the name saved in preferences, which is null before any login; a TextView
        // shows null as empty text.
        View view = inflater.inflate(R.layout.fragment_wode, container, false);
        ((TextView) view.findViewById(R.id.tv_name)).setText(SharedPreferencesUtils.getString(getActivity(), "name"));
        for (int id : ROWS) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Linear search of ROWS by the clicked view's id; an id not in ROWS starts nothing.
        for (int i = 0; i < ROWS.length; i++) {
            if (ROWS[i] == v.getId()) {
                startActivity(new Intent(getActivity(), SCREENS[i]));
            }
        }
    }
}
