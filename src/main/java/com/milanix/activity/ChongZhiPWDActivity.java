/*
 * Last step of password recovery. It takes the mobile number forwarded as the "photo" extra,
 * checks that the two typed passwords match and meet the length rule, and then posts the new
 * password to the recovery endpoint. A "succ" status opens WanChengActivity and closes this
 * screen; a "fail" status or a network failure shows a toast and leaves the form in place.
 */
package com.milanix.activity;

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
import com.milanix.entity.ForgerPWDBean;
import com.milanix.httputils.APICallBack;
import com.milanix.httputils.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

public class ChongZhiPWDActivity extends Activity {
	private ImageView iv_pwdback2;
	private EditText et_pwd, et_pwd2;
	private TextView tv_ok;
	/**
	 * Mobile number from the previous screen; Init sends it as the mobile query parameter.
	 */
	private String photo;
	private View.OnClickListener clickLis = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.iv_pwdback2:
				ChongZhiPWDActivity.this.finish();
				break;
			case R.id.tv_ok:
				// Lengths are measured before trimming, and each must be 6 to 19 characters
				// because the upper bound is exclusive, so a 20-character entry is rejected.
				if (et_pwd.length() >= 6 && et_pwd.length() < 20
						&& et_pwd2.length() >= 6 && et_pwd2.length() < 20) {
					// The comparison uses trimmed text, so "abc123 " and "abc123" count as equal,
					// and the trimmed value is what Init sends.
					if (et_pwd.getText().toString().trim().equals(et_pwd2.getText().toString().trim())) {
						Init();
					} else {
						Toast.makeText(ChongZhiPWDActivity.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(ChongZhiPWDActivity.this, "密码长度6-20位", Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chongzhipwd);
		iv_pwdback2 = (ImageView) findViewById(R.id.iv_pwdback2);
		iv_pwdback2.setOnClickListener(clickLis);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		et_pwd2 = (EditText) findViewById(R.id.et_pwd2);
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		tv_ok.setOnClickListener(clickLis);
		photo = getIntent().getStringExtra("photo");
	}

	private void Init() {
		String url = "https://www.appserver.example/Appv3/account/password_recover?mobile=" + photo;
		Map<String, String> params = new HashMap<String, String>();
		// The new password goes in the form parameters, while the mobile number rides in the URL.
		params.put("new_password", et_pwd.getText().toString().trim());
		NetWorkUtils.newInstance(this).apiCall(url, NetWorkUtils.API_POST, params, null, new APICallBack() {

			@Override
			public void apiOnFailure(String result) {
				Toast.makeText(ChongZhiPWDActivity.this, "修改失败", Toast.LENGTH_SHORT).show();

			}

			@Override
			public void apiOnSuccess(String result) {
				Gson gson = new Gson();
				// Gson maps the response body onto ForgerPWDBean, and only its status is read.
				ForgerPWDBean forgerPWDBean = gson.fromJson(result, ForgerPWDBean.class);
				if (forgerPWDBean.getStatus().equals("succ")) {
					Toast.makeText(ChongZhiPWDActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
					Intent in = new Intent(ChongZhiPWDActivity.this, WanChengActivity.class);
					startActivity(in);
					ChongZhiPWDActivity.this.finish();
				} else if (forgerPWDBean.getStatus().equals("fail")) {
					Toast.makeText(ChongZhiPWDActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
