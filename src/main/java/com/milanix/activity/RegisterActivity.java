/*
 * Registers an account with a phone number in two network steps: first requesting an SMS code,
 * then sending the password. Tapping the code button with an 11-character phone number sends the
 * request and starts a 60-second countdown on that button. The success callback stores the
 * returned code, and the requested number is kept in photo. The register button calls Init only
 * when the typed code equals that stored code and the phone field still equals photo, so a
 * successful code request must come first. Init posts the password and acts on the returned status
 * string.
 */
package com.milanix.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.milanix.R;
import com.milanix.entity.RegisterBean;
import com.milanix.entity.YZMBean;
import com.milanix.httputils.APICallBack;
import com.milanix.httputils.NetWorkUtils;
import com.milanix.util.CountDownTimerUtils;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends Activity {

    private ImageView iv_rgback;
    private EditText edit_photo;
    private EditText edit_yanzhengma;
    private Button tv_huoquyanzhengma;
    private EditText edit_mima;
    private Button ben_register;
    private ImageView iv_register_weixin;
    String photo;
    private String yzm;
    private String pwd;
    RegisterBean bean;
    private CountDownTimer time;
    private String yanzhengma;
    private String fanhuiyanzhengma;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        edit_photo = (EditText) findViewById(R.id.edit_photo);
        edit_yanzhengma = (EditText) findViewById(R.id.edit_yanzhengma);
        tv_huoquyanzhengma = (Button) findViewById(R.id.tv_huoquyanzhengma);
        edit_mima = (EditText) findViewById(R.id.edit_mima);
        ben_register = (Button) findViewById(R.id.ben_register);
        iv_rgback = (ImageView) findViewById(R.id.iv_rgback);
        iv_register_weixin = (ImageView) findViewById(R.id.iv_register_weixin);

        tv_huoquyanzhengma.setOnClickListener(clickLis);
        ben_register.setOnClickListener(clickLis);
        iv_register_weixin.setOnClickListener(clickLis);
        iv_rgback.setOnClickListener(clickLis);

    }

    private View.OnClickListener clickLis = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_rgback:
                    finish();
                    break;
                case R.id.tv_huoquyanzhengma:
                    // The length check counts the raw text, while the number sent is trimmed.
                    if (edit_photo.length() == 11) {
                        yanzhengma();

                        // Runs for 60000 ms with 1000 ms ticks. It starts as soon as the request
                        // is sent, whether or not the request succeeds.
                        CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(tv_huoquyanzhengma, 60000L, 1000L);
                        mCountDownTimerUtils.start();

                    } else if (edit_photo.length() < 11 || edit_photo.length() > 11) {
                        Toast.makeText(RegisterActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.ben_register:
                    if (edit_photo.length() == 11) {
                        // If no code has arrived yet, fanhuiyanzhengma is null, the comparison
                        // fails and the code-error toast is shown.
                        if (edit_yanzhengma.length() == 6 && edit_yanzhengma.getText().toString().trim().equals(fanhuiyanzhengma)
                                && edit_photo.getText().toString().trim().equals(photo)) {
                            // Accepts passwords of 6 through 19 characters.
                            if (edit_mima.length() >= 6 && edit_mima.length() < 20) {
                                Init();
                            } else {
                                Toast.makeText(RegisterActivity.this, "密码长度6-20位", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(RegisterActivity.this, "验证码不正确", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(RegisterActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    //请求验证码
    private void yanzhengma() {
        // Kept in photo so the register step can check that the number has not changed since the
        // code was requested.
        photo = edit_photo.getText().toString().trim();
        String url = "http://api.service.example/Appv3/account/send_sms?mobile=" + Uri.encode(photo);
        NetWorkUtils.newInstance(this).apiCall(url, NetWorkUtils.API_POST, null, null, new APICallBack() {
            @Override
            public void apiOnFailure(String result) {
                Log.i("result", "====获取验证码失败=======" + result);
                Toast.makeText(RegisterActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void apiOnSuccess(String result) {
                Log.i("result", "====获取验证码成功=======" + result);
                Gson gson = new Gson();
                YZMBean yzmBean = gson.fromJson(result, YZMBean.class);
                // The code from the response is kept for the local comparison in the register
                // branch.
                fanhuiyanzhengma = yzmBean.getCode();
                Toast.makeText(RegisterActivity.this, "发送成功", Toast.LENGTH_SHORT).show();

            }
        });
    }

    //注册
    private void Init() {
        pwd = edit_mima.getText().toString().trim();

        // The username goes in the URL query, while the password is sent in the params map.
        String url = "https://api.service.example/Appv3/account/register?username=" + Uri.encode(photo);
        Map<String, String> params = new HashMap<String, String>();
        params.put("password", pwd);
        NetWorkUtils.newInstance(this).apiCall(url, NetWorkUtils.API_POST, params, null, new APICallBack() {
            @Override
            public void apiOnFailure(String result) {
                // A failed request is only logged; the user sees no message.
                Log.i("loginresult", "====失败=======" + result);
            }

            @Override
            public void apiOnSuccess(String result) {
                Log.i("loginresult", "====注册=======" + result);
                Gson gson = new Gson();
                bean = gson.fromJson(result, RegisterBean.class);

                Log.i("rgrbs", " =====zhu666angtai===" + bean.getStatus());
                // "succ" opens LoginActivity with extra "zhuce" set to "0" and closes this screen.
                // "fail" and "a" only show toasts, and any other status shows nothing.
                if (bean.getStatus().equals("succ")) {
                    Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(RegisterActivity.this, LoginActivity.class);
                    in.putExtra("zhuce", "0");
                    startActivity(in);
                    finish();
                } else if (bean.getStatus().equals("fail")) {
                    Toast.makeText(RegisterActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                } else if (bean.getStatus().equals("a")) {
                    Toast.makeText(RegisterActivity.this, "该手机已被注册", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
