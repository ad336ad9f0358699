/*
 * Lets the user type feedback of up to 300 characters and submits it with the stored token. A
 * TextWatcher updates a remaining-count label and deletes any characters typed past the limit. The
 * submit click calls Init, which URL-encodes the text into the query string and posts it through
 * NetWorkUtils. The screen closes only when the JSON reply's status is "succ".
 */
package com.milanix.activity.WoDe;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.milanix.R;
import com.milanix.entity.YJFKBean;
import com.milanix.httputils.APICallBack;
import com.milanix.httputils.NetWorkUtils;
import com.milanix.util.SharedPreferencesUtils;

public class YiJianFanKuiActivity extends Activity{

    private TextView tv_tijiao;
    private ImageView tv_yijianfankuiback;
    private String key;
    private EditText et;
    /**
     * Maximum number of feedback characters; both the remaining-count label and the overflow
     * trimming are based on it.
     */
    private final int charMaxNum = 300;
    private TextView tv;
    private int editStart ;
    private int editEnd ;
    private CharSequence temp;
    private boolean DEBUG = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yijianfankui);
        key = SharedPreferencesUtils.getString(YiJianFanKuiActivity.this,"token");

        tv_tijiao = ((TextView) findViewById(R.id.tv_tijiao));
        tv_yijianfankuiback = ((ImageView) findViewById(R.id.tv_yijianfankuiback));
        tv_tijiao.setOnClickListener(clickLis);
        tv_yijianfankuiback.setOnClickListener(clickLis);

        et = ((EditText) findViewById(R.id.et_weizhi));
        tv = ((TextView) findViewById(R.id.tv_weizhi));

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                if (DEBUG) {
                    Log.i("tag", "输入文本之前的状态");
                }
                // Keeps the text as it was before the edit, for the length check in
                // afterTextChanged.
                temp = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (DEBUG) {
                    Log.i("tag","输入文字中的状态，count是一次性输入字符数");
                    // Updated only while DEBUG is true; for example, 120 typed characters shows
                    // 180 remaining.
                    tv.setText("还能输入" +( charMaxNum-charSequence.length()) + "字符");
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
                editStart = et.getSelectionStart();
                editEnd = et.getSelectionEnd();
                if (temp.length() > charMaxNum) {
                    Toast.makeText(getApplicationContext(),
                            "你输入的字数已经超过了限制！", Toast.LENGTH_LONG)
                            .show();
                    // Deletes the overflow just before the cursor: with 305 characters and the
                    // cursor at 305, it removes the range 300 to 305, leaving exactly 300.
                    editable.delete(editStart-(editable.length()-charMaxNum), editEnd);
                }
            }
        });
    }

    private View.OnClickListener clickLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_yijianfankuiback:
                    finish();
                    break;
                case R.id.tv_tijiao:
                    Init();
                    break;
                default:
                    break;
            }
        }
    };

    private void Init() {
        String wen = et.getText().toString().trim();
        String url = "https://api.example/Appv3/member/feedback?" +
                "key=" + key +
                "&contents=" + Uri.encode(wen);
        NetWorkUtils.newInstance(this).apiCall(url, NetWorkUtils.API_POST, null, null, new APICallBack() {
                    @Override
                    public void apiOnSuccess(String results) {
                        Gson gson = new Gson();
                        YJFKBean yjfkBean = gson.fromJson(results, YJFKBean.class);
                        // Any other status, or a failure callback, leaves the screen open and
                        // shows no message.
                        if (yjfkBean.getStatus().equals("succ")) {
                            Toast.makeText(YiJianFanKuiActivity.this, "谢谢您的意见,我们会把禾木做的更好!", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void apiOnFailure(String results) {
                }
        });
    }
}
