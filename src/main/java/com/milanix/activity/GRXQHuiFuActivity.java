/*
 * Posts a reply to a ring. It reads ringid and the addressed user's name ("namee") from the Intent
 * and shows a live remaining-character counter against a 30-character cap. On send it builds a
 * reply_ring URL that includes the token stored in SharedPreferences. A "succ" status closes the
 * screen; every other outcome is only logged.
 */
package com.milanix.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.milanix.R;
import com.milanix.entity.GRXQPLBean;
import com.milanix.httputils.APICallBack;
import com.milanix.httputils.NetWorkUtils;
import com.milanix.util.SharedPreferencesUtils;

public class GRXQHuiFuActivity extends Activity {

	private ImageView iv_back;
	private EditText et;
	private TextView tv, tv_go;
	private String ringid, name;
	/**
	 * The cap is used both by the remaining-count label and by the trim in afterTextChanged.
	 */
	private final int charMaxNum = 30;
	private CharSequence temp;// 监听前的文本
	private int editStart;// 光标开始位置
	private int editEnd;// 光标结束位置
	/**
	 * This flag gates more than logging: the remaining-count label in onTextChanged also updates
	 * only while it is true.
	 */
	private boolean DEBUG = true;
	String neirong;
	private String key;

	private View.OnClickListener clickLis = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.iv_back:
				GRXQHuiFuActivity.this.finish();
				break;

			case R.id.tv_go:
				// At least 10 characters are required, counted before trimming; the else-if branch
				// covers every shorter length.
				if (et.length() >= 10) {
					Init();
				} else if (et.length() <= 10) {
					Toast.makeText(GRXQHuiFuActivity.this, "至少10个字", Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grxqhuifu);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(clickLis);
		et = (EditText) findViewById(R.id.et_weizhi);
		tv = (TextView) findViewById(R.id.tv_weizhi);
		tv_go = (TextView) findViewById(R.id.tv_go);
		tv_go.setOnClickListener(clickLis);

		Intent in = getIntent();
		name = in.getStringExtra("namee");
		ringid = in.getStringExtra("ringid");
		// The name appears only as hint text here; it is also sent as far_name with the reply.
		et.setHint("回复 " + name + ":");
		et.setSelection(et.length());
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if (DEBUG) {
					Log.i("tag", "输入文本之前的状态");
				}
				temp = s;
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (DEBUG) {
					Log.i("tag", "输入文字中的状态，count是一次性输入字符数");
					// For example, 12 typed characters give 30 - 12 = 18. Past 30 the number shown
					// goes negative.
					tv.setText("还能输入" + (charMaxNum - s.length()) + "字符");
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				editStart = et.getSelectionStart();
				editEnd = et.getSelectionEnd();
				// The test uses temp, captured in beforeTextChanged, rather than s. On overflow it
				// deletes the one character just before the cursor, from editStart - 1 to editEnd.
				if (temp.length() > charMaxNum) {
					Toast.makeText(getApplicationContext(), "你输入的字数已经超过了限制！", Toast.LENGTH_LONG).show();
					s.delete(editStart - 1, editEnd);
				}
			}
		});

	}

	private void Init() {
		neirong = et.getText().toString().trim();
		// The token is read again on every send, so it reflects whatever is stored at that moment.
		key = SharedPreferencesUtils.getString(GRXQHuiFuActivity.this, "token");
		String url = "https://www.appserver.example/Appv3/xiangring/reply_ring?ring_id=" + ringid + "&key=" + key
				+ "&contents=" + Uri.encode(neirong)+"&far_name="+Uri.encode(name);
		NetWorkUtils.newInstance(GRXQHuiFuActivity.this).apiCall(url, NetWorkUtils.API_POST, null, null, new APICallBack() {

			@Override
			public void apiOnFailure(String result) {
				Log.i("Inithuifu", "===no====" + result);
			}

			@Override
			public void apiOnSuccess(String result) {
				Log.i("Inithuifu", "===ok====" + result);
				// A reply whose status is not "succ" leaves the screen open and shows no toast.
				if (new Gson().fromJson(result, GRXQPLBean.class).getStatus().equals("succ")) {
					Toast.makeText(GRXQHuiFuActivity.this, "回复成功!", Toast.LENGTH_SHORT).show();
					GRXQHuiFuActivity.this.finish();
				}
			}
		});
	}
}
