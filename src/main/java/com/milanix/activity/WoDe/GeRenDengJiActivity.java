/*
 * Shows the member's level and the experience still needed to reach the next one. onCreate binds
 * the views, reads the stored "token" from SharedPreferences and then calls Init. Init POSTs to
 * the member_level endpoint with that token as the key query parameter. When the status is "succ",
 * the level is shown as "Lv" plus its number and the remaining experience appears in a sentence. A
 * failure is only logged, and the labels keep whatever the layout gives them.
 */
package com.milanix.activity.WoDe;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.milanix.R;
import com.milanix.entity.GeRenDengJiBean;
import com.milanix.httputils.APICallBack;
import com.milanix.httputils.NetWorkUtils;
import com.milanix.util.SharedPreferencesUtils;

/**
 * 功能:个人等级
 */

public class GeRenDengJiActivity extends Activity {

    /**
     * 返回
     */
    private ImageView iv_gerenback;

    /**
     * 等级
     */
    private TextView tv_lv;

    /**
     * 经验
     */
    private TextView tv_jingyan;
    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gerendengji);
        iv_gerenback = ((ImageView) findViewById(R.id.iv_gerenback));
        iv_gerenback.setOnClickListener(clickLis);
        //等级
        tv_lv = ((TextView) findViewById(R.id.tv_lv));
        //经验
        tv_jingyan = ((TextView) findViewById(R.id.tv_jingyan));
        // Read before Init because the request URL is built from it.
        key = SharedPreferencesUtils.getString(this, "token");
        Init();
    }

    private View.OnClickListener clickLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_gerenback:
                    finish();
                    break;
            }
        }
    };

    private void Init() {
        String url = "https://www.appserver.example/Appv3/member/member_level?key=" + key;
        NetWorkUtils.newInstance(this).apiCall(url, NetWorkUtils.API_POST, null, null, new APICallBack() {
            @Override
            public void apiOnFailure(String result) {
                Log.i("gerendengji", "====no====" + result);
            }

            @Override
            public void apiOnSuccess(String result) {
                Log.i("gerendengji", "====ok====" + result);
                Gson gson = new Gson();
                GeRenDengJiBean bean = gson.fromJson(result, GeRenDengJiBean.class);
                // Any other status leaves both labels untouched.
                if (bean.getStatus().equals("succ")) {
                    // A level of 3 displays as "Lv3".
                    tv_lv.setText("Lv" + bean.getData().getLevel());
                    tv_jingyan.setText("您距离下一级差" + bean.getData().getDemand() + "经验");
                }
            }
        });
    }
}
