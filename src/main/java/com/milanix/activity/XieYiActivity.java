/*
 * Shows a fixed web page in a WebView and closes when the back image is tapped.
 */
package com.milanix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.milanix.R;

public class XieYiActivity extends Activity {

	private WebView wv_xieyi;
	private ImageView iv_back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xieyi);
		wv_xieyi=(WebView)findViewById(R.id.wv_xieyi);
		iv_back=(ImageView)findViewById(R.id.iv_back);
		// Draws the back image above its sibling views in the parent, so it stays visible and
		// tappable.
		iv_back.bringToFront();
		iv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The page is loaded once, when the screen is created.
		wv_xieyi.loadUrl("http://www.appserver.example/appv3/index/agreement_1");
		
	}

}
