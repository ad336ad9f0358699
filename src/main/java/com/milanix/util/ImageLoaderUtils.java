/*
 * Shows an image from a URL in an ImageView using Universal Image Loader. The first call sets up
 * the shared loader with default settings and memory-cached options; later calls reuse both.
 */
package com.milanix.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 异步加载网络图片到 ImageView（Universal Image Loader），第一次使用时自行初始化。
 */
public class ImageLoaderUtils {
	private static DisplayImageOptions options;

	public static void ImageUtils(String url, ImageView imageView) {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			// The application context is used so the loader keeps no reference to the view's
			// activity.
			loader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
			options = new DisplayImageOptions.Builder().cacheInMemory(true).build();
		}
		loader.displayImage(url, imageView, options);
	}
}
