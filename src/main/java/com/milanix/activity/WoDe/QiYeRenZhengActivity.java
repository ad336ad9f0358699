/*
 * Reuses the personal verification screen for a company check: it retitles the views, hides the
 * name and ID fields, and sends only the picked image to a different endpoint. Image picking, the
 * preview and files() are inherited unchanged, as is the key read in the parent's onCreate.
 */
package com.milanix.activity.WoDe;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.milanix.entity.GRRZBean2;
import com.milanix.httputils.APICallBack;
import com.milanix.httputils.NetWorkUtils;

/**
 * 功能:企业认证(营业执照照片)，界面同个人认证，只留照片。
 */
public class QiYeRenZhengActivity extends GeRenRenZhengActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first so the inherited views and key exist before they are changed or used.
        super.onCreate(savedInstanceState);
        tv_title.setText("企业认证");
        tv_zhaopian.setText("营业执照照片(点击选择)");
        et_name.setVisibility(View.GONE);
        et_number.setVisibility(View.GONE);
    }

    @Override
    protected void tiJiao() {
        String url = "https://www.appserver.example/Appv3/member/company_auth?key=" + key;
        NetWorkUtils.newInstance(this).apiCall(url, NetWorkUtils.API_POST, null, files(), new APICallBack() {
            @Override
            public void apiOnSuccess(String result) {
                GRRZBean2 bean = new Gson().fromJson(result, GRRZBean2.class);
                // Only the image status is checked; any other value, including a missing one,
                // shows the upload prompt and keeps the screen open.
                if ("succ".equals(bean.getImg_status())) {
                    Toast.makeText(QiYeRenZhengActivity.this, "提交成功,请等待审核", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(QiYeRenZhengActivity.this, "请上传营业执照照片", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void apiOnFailure(String result) {
            }
        });
    }
}
