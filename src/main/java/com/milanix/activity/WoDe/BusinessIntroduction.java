/*
 * Lets the user edit a merchant introduction of at most 150 characters. The text is prefilled from
 * the "zhi2" intent extra with the cursor at the end. A TextWatcher updates a remaining-characters
 * label and trims input past the limit. Tapping tv_go returns the text under the same "zhi2" key
 * with RESULT_OK once it has at least 10 characters, and the back icon finishes without setting a
 * result.
 */
package com.milanix.activity.WoDe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.milanix.R;

/**
 * 功能:商家简介
 */

public class BusinessIntroduction extends Activity {

    private ImageView iv_back;
    private EditText et;
    private TextView tv, tv_go;
    private CharSequence temp;
    private int editStart;
    private int editEnd;
    private String zhi2;
    /**
     * This limit is used both for the remaining-characters figure and for trimming.
     */
    private final int charMaxNum = 150;
    /**
     * Besides turning on the logs, this flag controls whether onTextChanged updates the
     * remaining-characters label.
     */
    private boolean DEBUG = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shangjiajieshao);
        iv_back = ((ImageView) findViewById(R.id.iv_back));
        iv_back.setOnClickListener(clickLis);

        et = ((EditText) findViewById(R.id.et_weizhi));
        tv = ((TextView) findViewById(R.id.tv_weizhi));

        tv_go = ((TextView) findViewById(R.id.tv_go));
        tv_go.setOnClickListener(clickLis);

        Intent intent = getIntent();
        zhi2 = intent.getStringExtra("zhi2");
        et.setText(zhi2);
        et.setSelection(et.length());

        /**
         * 输入的事件监听
         */
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (DEBUG)
                    Log.i("tag", "输入文本之前的状态");
                // Kept so that afterTextChanged can compare its length against the limit.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (DEBUG) {
                    Log.i("tag", "输入文字中的状态，count是一次性输入字符数");
                    // For example, 140 characters shows 10 remaining.
                    tv.setText("还能输入" + (charMaxNum - s.length()) + "字符");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = et.getSelectionStart();
                editEnd = et.getSelectionEnd();

                if (temp.length() > charMaxNum) {
                    Toast.makeText(getApplicationContext(), "你输入的字数已经超过了限制！", Toast.LENGTH_LONG).show();
                    // Removes the overflow just before the cursor. With 155 characters and the
                    // cursor at the end, editStart is 155, so characters 150 through 154 are
                    // deleted and 150 remain. The deletion fires this watcher again.
                    s.delete(editStart - (s.length() - charMaxNum), editEnd);
                }
            }
        });
    }

    private View.OnClickListener clickLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_go:
                    // The 10-character minimum is checked only on tap. Shorter text just shows a
                    // toast, and the screen stays open.
                    if (et.length() >= 10) {
                        Intent in = new Intent(BusinessIntroduction.this, ShangJiaRuZhu.class);
                        // The edited text goes back under the same key it arrived with.
                        in.putExtra("zhi2", et.getText().toString());
                        setResult(RESULT_OK, in);
                        Log.i("agwaf", "===in====" + et.getText().toString());
                        finish();
                    } else if (et.length() <= 10) {
                        Toast.makeText(BusinessIntroduction.this, "至少10个字", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
}
