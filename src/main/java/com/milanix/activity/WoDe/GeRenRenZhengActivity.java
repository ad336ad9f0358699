/*
 * Submits a personal verification: name and ID number in the query string and, if one was picked,
 * a single image as a file part. The picked image's path is kept in the private path field and
 * reaches the request only through files(), while tiJiao builds and sends the request.
 * QiYeRenZhengActivity reuses the layout, these protected views and files(), and overrides tiJiao.
 * The stored token is read once in onCreate into key, which the subclass also uses.
 */
package com.milanix.activity.WoDe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.milanix.R;
import com.milanix.entity.GRRZBean;
import com.milanix.httputils.APICallBack;
import com.milanix.httputils.NetWorkUtils;
import com.milanix.util.ImageLoaderUtils;
import com.milanix.util.SharedPreferencesUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能:个人认证(真实姓名、身份证号、身份证照片)
 */
public class GeRenRenZhengActivity extends Activity {
    /**
     * Protected so a subclass can relabel or hide these views after this onCreate has run.
     */
    protected EditText et_name, et_number;
    protected TextView tv_title, tv_zhaopian;
    protected ImageView iv_zhaopian;
    protected String key;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renzheng);
        key = SharedPreferencesUtils.getString(this, "token");
        et_name = (EditText) findViewById(R.id.et_name);
        et_number = (EditText) findViewById(R.id.et_number);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_zhaopian = (TextView) findViewById(R.id.tv_zhaopian);
        iv_zhaopian = (ImageView) findViewById(R.id.iv_zhaopian);
        findViewById(R.id.iv_back).setOnClickListener(clickLis);
        iv_zhaopian.setOnClickListener(clickLis);
        findViewById(R.id.tv_tijiao).setOnClickListener(clickLis);
    }

    private View.OnClickListener clickLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.iv_zhaopian:
                    // Request code 1 is the only one started here, so onActivityResult does not
                    // check it.
                    startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
                    break;
                case R.id.tv_tijiao:
                    tiJiao();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            path = XuanZeFuWuActivity.getRealFilePath(this, data.getData());
            ImageLoaderUtils.ImageUtils("file://" + path, iv_zhaopian);
        }
    }

    /**
     * Returns an empty map when no image was picked, so the request goes out with no file part;
     * the file is keyed by its name.
     */
    protected Map<String, File> files() {
        Map<String, File> files = new HashMap<>();
        if (path != null) {
            File f = new File(path);
            files.put(f.getName(), f);
        }
        return files;
    }

    protected void tiJiao() {
        // Name and ID number go into the query string after trimming; the image, if any, is the
        // only file part.
        String url = "https://www.appserver.example/Appv3/member/person_auth?key=" + key
                + "&real_name=" + et_name.getText().toString().trim()
                + "&id_number=" + et_number.getText().toString().trim();
        NetWorkUtils.newInstance(this).apiCall(url, NetWorkUtils.API_POST, null, files(), new APICallBack() {
            @Override
            public void apiOnSuccess(String result) {
                GRRZBean bean = new Gson().fromJson(result, GRRZBean.class);
                // The text status is checked before the image status, so a reply failing both asks
                // only for the name and ID number; the screen closes only when both are succ.
                if (!"succ".equals(bean.getCon_status())) {
                    Toast.makeText(GeRenRenZhengActivity.this, "请填写真实姓名和身份证号", Toast.LENGTH_SHORT).show();
                } else if (!"succ".equals(bean.getImg_status())) {
                    Toast.makeText(GeRenRenZhengActivity.this, "请上传身份证照片", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(GeRenRenZhengActivity.this, "提交成功,请等待审核", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void apiOnFailure(String result) {
            }
        });
    }
}
