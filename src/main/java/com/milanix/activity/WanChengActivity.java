/*
 * Shows a completion screen whose one button opens LoginActivity and finishes this screen, so
 * pressing back from login does not come back here.
 */
package com.milanix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.milanix.R;

/**
 * 重置密码完成页：提示修改完成，按钮回到登录。
 */
public class WanChengActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wancheng);
		findViewById(R.id.tv_denglu).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(WanChengActivity.this, LoginActivity.class));
				finish();
			}
		});
	}
}
