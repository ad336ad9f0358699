/*
 * Fetches the shop address list and shows it through WeiZhiAdapter, which reports selection
 * changes to this activity as Handler messages. A message with what 200 adds an address to ids,
 * and 201 removes it. On confirm, the first address in ids, if there is one, is returned in the
 * 'path' extra with RESULT_OK. Back, or confirm with nothing selected, finishes without setting a
 * result.
 */
package com.milanix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.milanix.R;
import com.milanix.adapter.WeiZhiAdapter;
import com.milanix.entity.WeiZhiPathBean;
import com.milanix.httputils.APICallBack;
import com.milanix.httputils.NetWorkUtils;
import com.milanix.util.SharedPreferencesUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择位置：列出商家地址，只能选一项，确定后把 path 返回给 PublishedActivity。
 */
public class WeiZhiActivity extends Activity {
	public List<String> ids = new ArrayList<String>();
	private ListView lv_weizhi;

	/**
	 * Created during construction on the main thread, so adapter messages are handled there in
	 * order; remove uses equals and drops the first matching address.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 200) {
				ids.add((String) msg.obj);
			} else if (msg.what == 201) {
				ids.remove(msg.obj);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weizhi);
		lv_weizhi = (ListView) findViewById(R.id.lv_weizhi);
		findViewById(R.id.iv_back).setOnClickListener(clickLis);
		findViewById(R.id.tv_queding).setOnClickListener(clickLis);
		String key = SharedPreferencesUtils.getString(this, "token");
		String url = "https://www.appserver.example/Appv3/Shop/shop_list?key=" + key;
		NetWorkUtils.newInstance(this).apiCall(url, NetWorkUtils.API_POST, null, null, new APICallBack() {
			@Override
			public void apiOnFailure(String result) {
			}

			@Override
			public void apiOnSuccess(String result) {
				try {
					JSONArray data = new JSONObject(result).getJSONArray("data");
					List<WeiZhiPathBean> list = new ArrayList<WeiZhiPathBean>();
					for (int i = 0; i < data.length(); i++) {
						WeiZhiPathBean bean = new WeiZhiPathBean();
						// Only the 'dizhi' field of each entry is used; a JSON error partway
						// through leaves the whole list unshown.
						bean.setPath(data.getJSONObject(i).getString("dizhi"));
						list.add(bean);
					}
					lv_weizhi.setAdapter(new WeiZhiAdapter(WeiZhiActivity.this, list, handler));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private View.OnClickListener clickLis = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.tv_queding && !ids.isEmpty()) {
				// ids.get(0) is the earliest address still selected, e.g. selecting A and then B
				// returns A.
				setResult(RESULT_OK, new Intent().putExtra("path", ids.get(0)));
			}
			finish();
		}
	};
}
