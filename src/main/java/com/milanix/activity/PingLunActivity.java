/*
 * Lets the user rate a shop with a star bar and text, then submits both for the shop given in the
 * 'shop_id' extra, with the stored token as key. The screen closes only when the reply's status is
 * succ. A network failure, unparsable JSON or any other status leaves it open with a failure
 * toast.
 */
package com.milanix.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.milanix.R;
import com.milanix.httputils.APICallBack;
import com.milanix.httputils.NetWorkUtils;
import com.milanix.util.SharedPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价商家：星级和内容，发给 Shopm/shop_eva。
 */
public class PingLunActivity extends Activity {
	private RatingBar rb_xingji;
	private EditText et_pinglun;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pinglun);
		rb_xingji = (RatingBar) findViewById(R.id.rb_xingji);
		et_pinglun = (EditText) findViewById(R.id.et_pinglun);
		findViewById(R.id.iv_back).setOnClickListener(clickLis);
		findViewById(R.id.tv_tijiao).setOnClickListener(clickLis);
	}

	/**
	 * One listener serves both buttons; the back button returns before any request is built.
	 */
	private View.OnClickListener clickLis = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.iv_back) {
				finish();
				return;
			}
			String key = SharedPreferencesUtils.getString(PingLunActivity.this, "token");
			// The text is URL-encoded; the rating is truncated to an int, e.g. 3.5 stars is sent
			// as 3. Everything goes in the query string of a POST with no body parameters.
			String url = "https://www.appserver.example/Appv3/Shopm/shop_eva?key=" + key + "&shop_id=" + getIntent().getStringExtra("shop_id")
					+ "&content=" + Uri.encode(et_pinglun.getText().toString().trim()) + "&evaluate=" + (int) rb_xingji.getRating();
			NetWorkUtils.newInstance(PingLunActivity.this).apiCall(url, NetWorkUtils.API_POST, null, null, new APICallBack() {
				@Override
				public void apiOnFailure(String result) {
					Toast.makeText(PingLunActivity.this, "评价失败", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void apiOnSuccess(String result) {
					try {
						if (new JSONObject(result).getString("status").equals("succ")) {
							Toast.makeText(PingLunActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
							finish();
							return;
						}
					} catch (JSONException e) {
						// A parse error falls through to the failure toast below.
						e.printStackTrace();
					}
					Toast.makeText(PingLunActivity.this, "评价失败", Toast.LENGTH_SHORT).show();
				}
			});
		}
	};
}
