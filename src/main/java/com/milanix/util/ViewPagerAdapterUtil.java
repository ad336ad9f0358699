/*
 * Pager adapter over a fixed list of views: images are requested once, at construction, and each
 * view is added to and removed from the pager as its page comes and goes.
 */
package com.milanix.util;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 轮播图的 PagerAdapter：每页一个 View，按顺序加载 urls 里的图片。
 */
public class ViewPagerAdapterUtil extends PagerAdapter {
	private List<View> views;

	public ViewPagerAdapterUtil(List<View> views, String[] urls) {
		this.views = views;
		// Stops at the shorter of the two, so extra views get no image and extra URLs are ignored;
		// every view that gets a URL must be an ImageView or the cast fails.
		for (int i = 0; i < views.size() && i < urls.length; i++) {
			ImageLoaderUtils.ImageUtils(urls[i], (ImageView) views.get(i));
		}
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
