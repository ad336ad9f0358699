/*
 * Hosts four tab fragments in one container and switches between them as the RadioGroup selection
 * changes. Each fragment is created and added the first time its tab is chosen; after that it is
 * only shown, while all the others are hidden. The fourth tab needs a stored token: if the token
 * is empty, it opens LoginActivity and closes this activity instead. A result with request code
 * 200 has its bitmap saved as a JPEG in external storage. That file path is then appended to
 * Bimp.drr and PublishedActivity is started.
 */
package com.milanix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.milanix.activity.LoginActivity;
import com.milanix.activity.PublishedActivity;
import com.milanix.fragment.FaxianFragment;
import com.milanix.fragment.ShouYeFragment;
import com.milanix.fragment.WodeFragment;
import com.milanix.fragment.MilaNixFragment;
import com.milanix.util.Bimp;
import com.milanix.util.SharedPreferencesUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends Activity implements
		RadioGroup.OnCheckedChangeListener {
	private RadioGroup radiogroup;
	private RadioButton image1;
	private RadioButton image2;
	private RadioButton image3;
	private RadioButton image4;
	/**
	 * Each fragment stays null until its tab is first selected; once it is non-null, it is already
	 * in the container, so select shows it rather than adding it again.
	 */
	private ShouYeFragment shouyeFragment;
	private MilaNixFragment milanixFragment;
	private FaxianFragment faxianFragment;
	private WodeFragment wodeFragment;
	private LinearLayout touming;
	private Bitmap changedPhoto;
	/**
	 * An empty string means the last sentPicToNext call saved no file; onActivityResult relies on
	 * this.
	 */
	private String path = "";

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		select(checkedId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		touming = (LinearLayout) findViewById(R.id.background);
		// An alpha of 100 out of 255 leaves the background about 39% opaque.
		touming.getBackground().setAlpha(100);
		initViews();
		// This is called directly rather than through the listener, so the home fragment is the
		// starting content.
		select(R.id.tab_image1);
	}

	private void initViews() {
		radiogroup = (RadioGroup) this.findViewById(R.id.radiogroup);
		radiogroup.setOnCheckedChangeListener(this);
	}

	/**
	 * All the changes go into one transaction that is committed at the end. For example, choosing
	 * tab 2 first creates and adds milanixFragment; choosing tab 1 later hides milanixFragment and
	 * shows shouyeFragment.
	 */
	public void select(int id) {
		// 获取一个FragmentManager管理器
		FragmentManager manager = getFragmentManager();
		// 开启事物
		FragmentTransaction mTransaction = manager.beginTransaction();
		// 隐藏所有的Fragment
		hideFragment(mTransaction);
		// 在判断当前点击的 按钮
		switch (id) {
		case R.id.tab_image1:
			// 第一次点击时创建并添加，之后只显示
			if (null == shouyeFragment) {
				shouyeFragment = new ShouYeFragment();
				mTransaction.add(R.id.fragment_container,
						shouyeFragment);
			} else
				// 显示的Fragment
				mTransaction.show(shouyeFragment);
			break;

		case R.id.tab_image2:
			if (null == milanixFragment) {
				milanixFragment = new MilaNixFragment();
				mTransaction
						.add(R.id.fragment_container, milanixFragment);
			} else
				mTransaction.show(milanixFragment);
			break;

		case R.id.tab_image3:
			if (null == faxianFragment) {
				faxianFragment = new FaxianFragment();
				mTransaction
						.add(R.id.fragment_container, faxianFragment);
			} else
				mTransaction.show(faxianFragment);
			break;

		case R.id.tab_image4:
			String token = SharedPreferencesUtils.getString(this,
					"token");
			// A missing token is treated the same as an empty one.
			if (token == null) {
				token = "";
			}

			Log.i("vawwvwvavw", "====token======" + token);

			// 判断登陆状态：token 不为空
			if (!TextUtils.isEmpty(token)) {
				if (null == wodeFragment) {
					wodeFragment = new WodeFragment();
					mTransaction
							.add(R.id.fragment_container, wodeFragment);
				} else
					mTransaction.show(wodeFragment);
			} else {
				// token 为空
				Intent in = new Intent(this, LoginActivity.class);
				in.putExtra("wode", "66");
				startActivity(in);
				finish();
			}
			break;
		}
		// 提交
		mTransaction.commit();
	}

	// 隐藏所有的Fragment
	private void hideFragment(FragmentTransaction mTransaction) {
		// Only fragments that already exist are hidden; tabs never visited are skipped.
		if (null != shouyeFragment)
			mTransaction.hide(shouyeFragment);
		if (null != milanixFragment)
			mTransaction.hide(milanixFragment);
		if (null != faxianFragment)
			mTransaction.hide(faxianFragment);
		if (null != wodeFragment)
			mTransaction.hide(wodeFragment);
	}

	@SuppressLint("SimpleDateFormat")
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	/**
	 * Clears path, and returns early without a "data" bitmap in the extras. Otherwise it JPEG-encodes
	 * the bitmap at quality 100 into external storage and sets path once the file is written.
	 */
	private void sentPicToNext(Intent picdata) {
		// Clearing path first stops a path from an earlier call from surviving a failed or empty
		// result.
		path = "";
		Bundle bundle = picdata.getExtras();
		if (bundle == null || bundle.getParcelable("data") == null)
			return;
		changedPhoto = (Bitmap) bundle.getParcelable("data"); // get bitmap

		BufferedOutputStream bos = null;
		FileOutputStream fos = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The full JPEG is built in memory before the file is opened.
		changedPhoto.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] buffer = baos.toByteArray();

		File photoFile = new File(Environment.getExternalStorageDirectory(),
				getPhotoFileName());

		try {
			fos = new FileOutputStream(photoFile);
			bos = new BufferedOutputStream(fos);
			bos.write(buffer);
			bos.flush();
			// This runs only after a successful write and flush, so any exception leaves path
			// empty.
			path = photoFile.getPath();
		} catch (Exception error) {
			error.printStackTrace();
		} finally {
			// Each stream is closed in its own try, so one failed close does not skip the rest.
			if (null != baos) {
				try {
					baos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (null != bos) {
				try {
					bos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (null != fos) {
				try {
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with no data Intent is ignored.
		if (data == null) {
			return;
		} else {
			switch (requestCode) {
			// Request code 200 carries a photo bitmap in its extras.
			case 200:
				sentPicToNext(data);
				// No photo saved, as after an early return or a failed write, adds nothing.
				if (path.isEmpty())
					break;
				Bimp.drr.add(path);
				Intent intent = new Intent(this, PublishedActivity.class);
				startActivity(intent);
				break;
			}
		}
	}
}
