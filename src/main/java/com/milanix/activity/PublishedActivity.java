/*
 * Collects a post's title, contents, label, location and photos, and sends them in one POST with
 * the photos as file parts. Photo paths live in the shared static list Bimp.drr and the label in
 * the static bq, so both outlive this screen and are redrawn in onResume. The location comes back
 * from WeiZhiActivity as an activity result. Only a successful publish clears the list and the
 * label; backing out keeps them for the next visit.
 */
package com.milanix.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milanix.R;
import com.milanix.activity.WoDe.XuanZeFuWuActivity;
import com.milanix.httputils.APICallBack;
import com.milanix.httputils.NetWorkUtils;
import com.milanix.util.Bimp;
import com.milanix.util.SharedPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 发布：标题、内容、Bimp.drr 里的图片、标签（bq，由 XuanZeBiaoQianActivity 写入）和位置。
 */
public class PublishedActivity extends Activity {
	/**
	 * Static so another activity can set it before this one resumes; cleared only after a
	 * successful publish.
	 */
	public static String bq;
	private EditText et_title, et_contents;
	private TextView tv_biaoqian, tv_weizhi;
	private LinearLayout ll_photos;
	/**
	 * Empty until a location is chosen, so release_addr is sent as an empty value, never null.
	 */
	private String addr = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_published);
		et_title = (EditText) findViewById(R.id.et_title);
		et_contents = (EditText) findViewById(R.id.et_contents);
		tv_biaoqian = (TextView) findViewById(R.id.tv_biaoqian);
		tv_weizhi = (TextView) findViewById(R.id.tv_weizhi);
		ll_photos = (LinearLayout) findViewById(R.id.ll_photos);
		findViewById(R.id.iv_back).setOnClickListener(clickLis);
		findViewById(R.id.tv_addphoto).setOnClickListener(clickLis);
		findViewById(R.id.tv_fabu).setOnClickListener(clickLis);
		tv_biaoqian.setOnClickListener(clickLis);
		tv_weizhi.setOnClickListener(clickLis);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (bq != null) {
			tv_biaoqian.setText(bq);
		}
		// The strip is rebuilt from Bimp.drr each time, so photos added while away appear once,
		// without duplicates.
		ll_photos.removeAllViews();
		for (String path : Bimp.drr) {
			ImageView iv = new ImageView(this);
			iv.setLayoutParams(new LinearLayout.LayoutParams(160, 160));
			iv.setImageBitmap(BitmapFactory.decodeFile(path));
			ll_photos.addView(iv);
		}
	}

	private View.OnClickListener clickLis = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_addphoto:
				// Request 1: a gallery pick, handled in onActivityResult by adding the resolved
				// file path to Bimp.drr.
				startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
				break;
			case R.id.tv_biaoqian:
				// Started without a result; the label comes back through bq and is shown in
				// onResume.
				startActivity(new Intent(PublishedActivity.this, XuanZeBiaoQianActivity.class));
				break;
			case R.id.tv_weizhi:
				// Request 2: the chosen location comes back in the 'path' extra.
				startActivityForResult(new Intent(PublishedActivity.this, WeiZhiActivity.class), 2);
				break;
			case R.id.tv_fabu:
				fabu();
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and results without data change nothing.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == 1) {
			String path = XuanZeFuWuActivity.getRealFilePath(this, data.getData());
			if (path != null) {
				// A Uri that cannot be resolved to a path is dropped; onResume, which runs after
				// this, redraws the strip with the new photo.
				Bimp.drr.add(path);
			}
		} else if (requestCode == 2) {
			addr = data.getStringExtra("path");
			tv_weizhi.setText(addr);
		}
	}

	private void fabu() {
		String key = SharedPreferencesUtils.getString(this, "token");
		// Text fields are URL-encoded into the query string; a missing label is sent as empty.
		String url = "https://www.appserver.example/Appv3/xiangring/release_ring?key=" + key
				+ "&title=" + Uri.encode(et_title.getText().toString().trim())
				+ "&contents=" + Uri.encode(et_contents.getText().toString().trim())
				+ "&label=" + Uri.encode(bq == null ? "" : bq) + "&release_addr=" + Uri.encode(addr);
		// Files are keyed by file name, so two photos with the same name in different folders end
		// up as one entry; paths that no longer point to a regular file are skipped.
		Map<String, File> files = new HashMap<String, File>();
		for (String path : Bimp.drr) {
			File f = new File(path);
			if (f.isFile()) {
				files.put(f.getName(), f);
			}
		}
		NetWorkUtils.newInstance(this).apiCall(url, NetWorkUtils.API_POST, null, files, new APICallBack() {
			@Override
			public void apiOnFailure(String result) {
				Toast.makeText(PublishedActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void apiOnSuccess(String result) {
				try {
					if (new JSONObject(result).getString("status").equals("succ")) {
						Toast.makeText(PublishedActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
						// Clearing the shared state before finishing keeps the next post from
						// starting with these photos and this label.
						Bimp.drr.clear();
						bq = null;
						finish();
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Toast.makeText(PublishedActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
