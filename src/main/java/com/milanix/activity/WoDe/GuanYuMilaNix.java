/*
 * Shows a static layout whose back button finishes the screen; there is no other state or
 * behaviour.
 */
package com.milanix.activity.WoDe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.milanix.R;

/**
 * 功能:关于我们
 */
public class GuanYuMilaNix extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanyu);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
