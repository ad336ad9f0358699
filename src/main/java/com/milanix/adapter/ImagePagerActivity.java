/*
 * onCreate turns the URL list into an equal number of blank ImageViews and passes both, in the
 * same order, to ViewPagerAdapterUtil as the pager's adapter.
 */
package com.milanix.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.milanix.R;
import com.milanix.util.ViewPagerAdapterUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the image URLs in the "image_urls" extra.
 */
public class ImagePagerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("image_urls");
        // A missing extra becomes an empty list, so the pager gets zero pages instead of a null
        // list.
        ArrayList<String> images = urls == null ? new ArrayList<String>() : urls;
        ViewPager pager = (ViewPager) findViewById(R.id.vp_images);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            ImageView iv = new ImageView(this);
            // FIT_CENTER scales each image to fit inside the view while keeping its aspect ratio.
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            views.add(iv);
        }
        pager.setAdapter(new ViewPagerAdapterUtil(views, images.toArray(new String[0])));
    }
}
