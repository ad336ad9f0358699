/*
 * First step of password recovery. It asks the server to send a verification SMS to an
 * 11-character phone number, keeps the code returned in the reply, and moves to
 * ChongZhiPWDActivity once the typed code equals it. The codeRequested flag gates the next-step
 * button. photo is set when the code is requested and is what gets forwarded as the "photo" extra.
 */
package com.milanix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.milanix.R;
import com.milanix.entity.YZMBean;
import com.milanix.httputils.APICallBack;
import com.milanix.httputils.NetWorkUtils;
import com.milanix.util.CountDownTimerUtils;

public class ForgetPWDActivity extends Activity {
	private EditText et_photo,edit_yanzhengma;
	private Button tv_ahqyzm;
	private TextView tv_xiyibu;
	private String huoqu, photo;
	/**
	 * Set on any press of the request button, so the next-step button only checks that the button
	 * was pressed, not that a send succeeded.
	 */
	private boolean codeRequested=false;
	private View.OnClickListener clickLis = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.tv_ahqyzm:
				// The flag is set before the number is validated, so a rejected number still lets
				// the next-step checks run.
				codeRequested=true;
				if (et_photo.length() == 11) {
					yzm();
					// A countdown of 60000 ms with 1000 ms ticks, which is 60 steps, is attached
					// to the request button. It starts as soon as the request is queued, not after
					// the request succeeds.
					CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(tv_ahqyzm, 60000, 1000);
					mCountDownTimerUtils.start();

				}else if(et_photo.length()>=11&&et_photo.length()<=11){
					
				}else{
					Toast.makeText(ForgetPWDActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.tv_xiyibu:
				if(codeRequested==true){
				if (et_photo.length() == 11) {
					if (edit_yanzhengma.length() == 6) {
						Log.i("anzh", "=====huoqu===");
						// huoqu stays null until a send_sms reply arrives. Until then equals
						// returns false, and the mismatch toast is shown.
						if (edit_yanzhengma.getText().toString().trim().equals(huoqu)) {
							Intent in = new Intent(ForgetPWDActivity.this, ChongZhiPWDActivity.class);
							// photo is the number captured when the code was requested, so editing
							// the field afterward does not change what is forwarded.
							in.putExtra("photo", photo);
							startActivity(in);
							ForgetPWDActivity.this.finish();

						} else {
							Toast.makeText(ForgetPWDActivity.this, "验证码不正确", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(ForgetPWDActivity.this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(ForgetPWDActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
				}
				}else{
					Toast.makeText(ForgetPWDActivity.this, "请获取验证码", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.iv_pwdback:
				finish();
				break;

			}
		}

	};
	/**
	 * Declared after the listener but assigned in onCreate, before any click can reach it.
	 */
	private ImageView iv_pwdback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wangjimima);
		tv_xiyibu = (TextView) findViewById(R.id.tv_xiyibu);
		tv_xiyibu.setOnClickListener(clickLis);
		et_photo = (EditText) findViewById(R.id.et_photo);
		edit_yanzhengma = (EditText) findViewById(R.id.edit_yanzhengma);
		tv_ahqyzm = (Button) findViewById(R.id.tv_ahqyzm);
		tv_ahqyzm.setOnClickListener(clickLis);
		iv_pwdback = (ImageView) findViewById(R.id.iv_pwdback);
		iv_pwdback.setOnClickListener(clickLis);
	}

	private void yzm() {
		// The number read here is what both the SMS request and the later hand-off use.
		photo = et_photo.getText().toString().trim();
		String url = "http://www.appserver.example/Appv3/account/send_sms?mobile=" + photo;
		NetWorkUtils.newInstance(this).apiCall(url, NetWorkUtils.API_POST, null, null, new APICallBack() {

			@Override
			public void apiOnFailure(String result) {
				Log.i("resulta", "====获取验证码失败=======" + result);
				Toast.makeText(ForgetPWDActivity.this, "发送失败", Toast.LENGTH_SHORT).show();

			}

			@Override
			public void apiOnSuccess(String result) {
				Log.i("resulta", "====获取验证码成功=======");
				Gson gson = new Gson();
				YZMBean yzmBean = gson.fromJson(result, YZMBean.class);
				// Each successful reply overwrites huoqu, so after a second request only the
				// newest code matches.
				huoqu = yzmBean.getCode();
				Toast.makeText(ForgetPWDActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
			}

		});

	}
}
