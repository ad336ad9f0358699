/*
 * Loads a tag list from the server with a POST and parses the JSON reply with Gson into
 * BiaoQianEntity. It copies each item's image, id, image text and tag name into a BiaoQianBean
 * list shown in a GridView. Tapping an item opens BiaoQianXiangQingActivity with that tag's id and
 * name. The back image closes the activity.
 */
package com.milanix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.milanix.R;
import com.milanix.adapter.BiaoQianAdapter;
import com.milanix.entity.BiaoQianBean;
import com.milanix.entity.BiaoQianEntity;
import com.milanix.httputils.APICallBack;
import com.milanix.httputils.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

public class BiaoQianActivity extends Activity {

	private GridView gvView;
	private ImageView iv_biaoqianback;
	private Gson gson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_biaoqian);
		gvView = (GridView) findViewById(R.id.gv_qian);
		iv_biaoqianback = (ImageView) findViewById(R.id.iv_biaoqianback);
		iv_biaoqianback.setOnClickListener(clickLis);
		biaoqianInit();
	}

	/**
	 * Filled in apiOnSuccess, in the same order the adapter gets it, so a grid position indexes
	 * this list directly.
	 */
	List<BiaoQianBean> list;
	BiaoQianBean bean;

	/**
	 * The only handled view is the back image, which closes the screen.
	 */
	private View.OnClickListener clickLis = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_biaoqianback:
				finish();
				break;
			}
		}
	};

	private void biaoqianInit() {
		final String url = "http://www.app-host.example/Appv3/xiangring/jar";
		NetWorkUtils.newInstance(BiaoQianActivity.this).apiCall(url, NetWorkUtils.API_POST,
				null, null, new APICallBack() {
					@Override
					public void apiOnFailure(String errorMessage) {
						Log.i("nnnn", "=====result===NO==" + errorMessage);
					}

					@Override
					public void apiOnSuccess(String result) {
						Log.i("nnnn", "=====result==ok===" + result);
						gson = new Gson();
						BiaoQianEntity bqbean = gson.fromJson(result,
								BiaoQianEntity.class);
						// Each successful reply builds a new list, replacing any earlier one.
						list = new ArrayList<BiaoQianBean>();

						// Only the four fields are copied from each parsed item into a fresh bean.
						for (int i = 0; i < bqbean.getData().size(); i++) {
							bean = new BiaoQianBean();
							bean.setImg(bqbean.getData().get(i).getImg());
							bean.setId(bqbean.getData().get(i).getId());
							bean.setImg_text(bqbean.getData().get(i).getImg_text());
							bean.setTag_name(bqbean.getData().get(i).getTag_name());
							list.add(bean);
						}
						BiaoQianAdapter adapter = new BiaoQianAdapter(
								BiaoQianActivity.this, list);
						gvView.setAdapter(adapter);
						adapter.notifyDataSetChanged();

						// The listener is set only after the data arrives, so taps cannot reach
						// list before it exists.
						gvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								Log.i("dwawd", "=====result===NO==" + list.get(position).getId());

								String biaoqianid = list.get(position).getId();
								String biaoqianname = list.get(position).getTag_name();

								Intent in = new Intent(BiaoQianActivity.this, BiaoQianXiangQingActivity.class);
								// The detail screen receives the tag id under "biaoqianid" and the
								// tag name under "name".
								in.putExtra("biaoqianid",biaoqianid);
								in.putExtra("name",biaoqianname);
								startActivity(in);

							}
						});

					}
				});
	}

}
