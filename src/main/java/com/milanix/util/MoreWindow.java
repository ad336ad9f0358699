/*
 * Popup with two actions: one starts the system camera for a result with request code 200 on the
 * owning activity, the other opens PublishedActivity. init must run before showMoreWindow, because
 * it sets the content view, size and focus.
 */
package com.milanix.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.milanix.R;
import com.milanix.activity.PublishedActivity;

/**
 * 首页的发布窗口：拍照（结果由 MainActivity 的 requestCode 200 处理）和发布。
 */
public class MoreWindow extends PopupWindow implements View.OnClickListener {
	private Activity activity;

	public MoreWindow(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	public void init() {
		View view = LayoutInflater.from(activity).inflate(R.layout.window_more, null);
		view.findViewById(R.id.tv_paizhao).setOnClickListener(this);
		view.findViewById(R.id.tv_fabu).setOnClickListener(this);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// A background drawable lets a focusable popup be dismissed by a touch outside it on older
		// Android versions.
		setBackgroundDrawable(new ColorDrawable(0xffffffff));
	}

	public void showMoreWindow(View anchor, int bottomMargin) {
		showAtLocation(anchor, Gravity.BOTTOM, 0, bottomMargin);
	}

	@Override
	public void onClick(View v) {
		// The popup closes before either action so it is not left showing over the next screen.
		dismiss();
		switch (v.getId()) {
		case R.id.tv_paizhao:
			activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 200);
			break;
		case R.id.tv_fabu:
			activity.startActivity(new Intent(activity, PublishedActivity.class));
			break;
		}
	}
}
