/*
 * Offers a choice between personal and company certification. Tapping tv_geren opens
 * GeRenRenZhengActivity, tapping the company label opens QiYeRenZhengActivity, and the back icon
 * finishes the screen. All three views share one click listener that dispatches on the view id.
 */
package com.milanix.activity.WoDe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milanix.R;

/**
 * 功能:我的认证
 */

public class Certification extends Activity {
    /**
     * 个人认证
     */
    private TextView tv_geren;

    /**
     * 企业认证
     */
    private TextView tv_qiye;

    private ImageView iv_back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grrenzheng);
        tv_geren = ((TextView) findViewById(R.id.tv_geren));
        // The company label's view id is tv_qiye1, which is also the id the listener's switch
        // matches.
        tv_qiye = ((TextView) findViewById(R.id.tv_qiye1));
        iv_back = ((ImageView) findViewById(R.id.iv_back));
        tv_geren.setOnClickListener(clickLis);
        iv_back.setOnClickListener(clickLis);
        tv_qiye.setOnClickListener(clickLis);
    }
    private View.OnClickListener clickLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_geren:
                    // Neither screen is started for a result, so this screen stays on the back
                    // stack underneath it.
                    Intent in = new Intent(Certification.this, GeRenRenZhengActivity.class);
                    startActivity(in);
                   break;
                case R.id.tv_qiye1:
                    Intent in2 = new Intent(Certification.this, QiYeRenZhengActivity.class);
                    startActivity(in2);
                    break;
            }
        }
    };
}
