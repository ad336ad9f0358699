/*
 * Displays the cooperation agreement by loading a fixed server page into a WebView, with a back
 * icon that closes the screen.
 */
package com.milanix.activity.WoDe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.milanix.R;

/**
 * 功能:合作协议
 */

public class HeZuoXieYiActivity extends Activity {

    private WebView wv_hezuoxieyi;
    private ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hezuoxieyi);
        wv_hezuoxieyi = ((WebView) findViewById(R.id.wv_hezuoxieyi));

        iv_back = ((ImageView) findViewById(R.id.iv_back));
        // Raised above its siblings in the parent so the WebView cannot cover it and it keeps
        // receiving taps.
        iv_back.bringToFront();
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String url="http://www.appserver.example/appv3/index/agreement_2";
        wv_hezuoxieyi.loadUrl(url);
    }
}
