/*
 * Builds its view in code instead of from a layout: one centred TextView with fixed text, with no
 * resources or data loading involved.
 */
package com.milanix.fragment.wodeFragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 消息：暂无消息来源，只显示提示。
 */
public class XiaoxiFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView tv = new TextView(getActivity());
        tv.setGravity(Gravity.CENTER);
        tv.setText("暂无消息");
        return tv;
    }
}
