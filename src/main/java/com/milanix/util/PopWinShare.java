/*
 * Builds a popup from the popwin_share layout, in which five item rows share one click listener
 * supplied by the caller. The constructor inflates the view and wires the listener. It then
 * applies the caller's width and height, the AnimTools animation and a transparent window
 * background, and dims the ll_back background.
 */
package com.milanix.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.milanix.R;

/**
 * popWindow加载类
 */

public class PopWinShare extends PopupWindow {
	private View mainView;
	private LinearLayout layout0, layout1,layout2,layout3,layout4, ll_back;

	public PopWinShare(Activity context,View.OnClickListener itemsOnClick,int width,int height){
		super(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		mainView = inflater.inflate(R.layout.popwin_share, null);

		layout1 = (LinearLayout) mainView.findViewById(R.id.layout_1);
		layout0 = (LinearLayout) mainView.findViewById(R.id.layout_0);
		layout2 = (LinearLayout) mainView.findViewById(R.id.layout_2);
		layout3 = (LinearLayout) mainView.findViewById(R.id.layout_3);
		layout4 = (LinearLayout) mainView.findViewById(R.id.layout_4);
		ll_back = (LinearLayout) mainView.findViewById(R.id.ll_back);

		// With a null listener the five rows get no click handler here; ll_back never receives the
		// listener either way.
		if (itemsOnClick != null){
			layout0.setOnClickListener(itemsOnClick);
			layout1.setOnClickListener(itemsOnClick);
			layout2.setOnClickListener(itemsOnClick);
			layout3.setOnClickListener(itemsOnClick);
			layout4.setOnClickListener(itemsOnClick);
		}

		this.setContentView(mainView);
		// 设置窗口的大小
		this.setWidth(width);
		this.setHeight(height);
		this.setAnimationStyle(R.style.AnimTools);

		// 设置透明度
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));

		// Alpha runs 0 to 255, so 90 leaves the drawable about 35% opaque; ll_back must have a
		// background in the layout.
		ll_back.getBackground().setAlpha(90);  //0-255
	}
}
