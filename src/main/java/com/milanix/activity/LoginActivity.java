/*
 * Signs a user in either with a username and password or through WEIXIN OAuth, then decides where
 * to go from string extras on the launching Intent. A password login posts to the login endpoint;
 * on "succ" it stores the name and token in SharedPreferences and then finishes or opens
 * MainActivity, depending on which extra marks the caller. The back icon runs a similar check on
 * the extras. The OAuth path authorizes first, then fetches the platform profile, copies its
 * fields into this activity and posts them to weixin_register. onActivityResult passes results on
 * to UMShareAPI so it can deliver the OAuth outcome to the listeners.
 */
package com.milanix.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.milanix.MainActivity;
import com.milanix.R;
import com.milanix.entity.LoginBean;
import com.milanix.httputils.APICallBack;
import com.milanix.httputils.NetWorkUtils;
import com.milanix.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登陆
 *
 */
public class LoginActivity extends Activity {
    private ImageView iv_biaoqianback,iv_login_weixin;
    private EditText edit_username, edit_pwd;
    private Button btn_login, btn_register;
    private TextView tv_wangjimima,tv_qieyi;
    /**
     * name is set in Init and read again in the success callback to store it under "name".
     */
    String name, pwd;

    /**
     * These six fields are filled by the profile callback and read by registerWeixinUser;
     * screen_name holds the "profile_image_url" value and nickname holds "screen_name", and
     * screen_name is sent as headimgurl.
     */
    private String screen_name;
    private String nickname;
    private String openid;
    private String city;
    private String province;
    private String sex;
    private UMShareAPI mShareAPI;

    /**
     * The platform passed to doOauthVerify and then handed back to umAuthListener.
     */
    SHARE_MEDIA platform =SHARE_MEDIA.WEIXIN;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The same UMShareAPI instance is used by the WEIXIN click, the auth listener and
        // onActivityResult.
        mShareAPI = UMShareAPI.get(this);

        edit_pwd = (EditText) findViewById(R.id.edit_pwd);
        edit_username = (EditText) findViewById(R.id.edit_username);


        btn_login = (Button) findViewById(R.id.btn_login);
        btn_register = (Button) findViewById(R.id.btn_register);
        btn_login.setOnClickListener(clickLis);
        btn_register.setOnClickListener(clickLis);

        tv_wangjimima = (TextView) findViewById(R.id.tv_wangjimima);
        tv_wangjimima.setOnClickListener(clickLis);

        iv_login_weixin = (ImageView) findViewById(R.id.iv_login_weixin);
        iv_login_weixin.setOnClickListener(clickLis);

        iv_biaoqianback = (ImageView) findViewById(R.id.iv_biaoqianback);
        iv_biaoqianback.setOnClickListener(clickLis);

        tv_qieyi = (TextView) findViewById(R.id.tv_qieyi);
        tv_qieyi.setOnClickListener(clickLis);
    }

    private View.OnClickListener clickLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_biaoqianback:
                    // 商家详情
                    String shangjiaxiangqing=getIntent().getStringExtra("shangjiaxiangqing");
                    // 个人信息
                    String grxq=getIntent().getStringExtra("grxq");
                    // 赞
                    String zan=getIntent().getStringExtra("zan");
                    // 收藏
                    String shoucang=getIntent().getStringExtra("shoucang");
                    // 我
                    String wode=getIntent().getStringExtra("wode");
                    // 评论
                    String item=getIntent().getStringExtra("item");
                    // 签到
                    String qiandao=getIntent().getStringExtra("qiandao");
                    // This local reads the "youshangjiao" extra, not one named fabu.
                    String fabu=getIntent().getStringExtra("youshangjiao");

                    String zhuce=getIntent().getStringExtra("zhuce");
                    // Each extra is checked on its own, so several matches can all fire; for
                    // example shangjiaxiangqing "0" together with wode "66" starts both
                    // ShangJiaXiangQingActivity and MainActivity. With no matching extra, the back
                    // icon only writes log lines and the screen stays open.
                    if (shangjiaxiangqing!=null&&!shangjiaxiangqing.equals("")){
                        if (shangjiaxiangqing.equals("0")){
                            // 商家详情
                            Intent intent2=new Intent(LoginActivity.this,ShangJiaXiangQingActivity.class);
                            startActivity(intent2);
                            LoginActivity.this.finish();
                        }
                    }else{
                        Log.i("bre","aa空");
                    }
                    if(grxq!=null&&!grxq.equals("")){
                        // Values such as "1" here, "3" for zan, "pinglun" for item and "qd" for
                        // qiandao only finish this screen, so the screen that launched it comes
                        // back.
                        if (grxq.equals("1")&&grxq!=null) {
                            LoginActivity.this.finish();
                        }
                    }else {
                        Log.i("bre","bb空");
                    }
                    if(zan!=null&&!zan.equals("")){
                        if (zan.equals("3")){
                            LoginActivity.this.finish();
                        }
                    }else {
                        Log.i("bre","zan空");
                    }
                    if(shoucang!=null&&!shoucang.equals("")){
                        if (shoucang.equals("0")){
                            LoginActivity.this.finish();
                        }
                    }
                    if(item!=null&&!item.equals("")){
                        if(item.equals("pinglun")){
                            LoginActivity.this.finish();
                        }
                    }
                    if(qiandao!=null&&!qiandao.equals("")){
                        if(qiandao.equals("qd")){
                            LoginActivity.this.finish();
                        }
                    }

                    if(wode!=null&&!wode.equals("")){
                        if(wode.equals("66")){
                            Intent intent=new Intent(LoginActivity.this,MainActivity.class);
                            startActivity(intent);
                            LoginActivity.this.finish();
                        }
                    }
                    if (fabu!=null&&!fabu.equals("")){
                        if(fabu.equals("0")&&fabu!=null){
                            LoginActivity.this.finish();
                        }
                    }else {
                        Log.i("bre","bb空");
                    }

                    break;
                case R.id.btn_login:
                    Init();
                    break;
                case R.id.btn_register:
                    Intent registerIntent = new Intent(LoginActivity.this, RegisterActivity.class);
                    startActivity(registerIntent);
                    break;
                case R.id.tv_wangjimima:
                    Intent forgetIntent = new Intent(LoginActivity.this, ForgetPWDActivity.class);
                    startActivity(forgetIntent);
                    break;
                case R.id.iv_login_weixin:
                    mShareAPI.isInstall(LoginActivity.this, SHARE_MEDIA.WEIXIN);

                    // The authorization result arrives in umAuthListener once onActivityResult has
                    // passed it to mShareAPI.
                    mShareAPI.doOauthVerify(LoginActivity.this, platform, umAuthListener);
                    break;
                case R.id.tv_qieyi:
                    Intent xieyiIntent=new Intent(LoginActivity.this,XieYiActivity.class);
                    startActivity(xieyiIntent);
                    break;
            }
        }
    };
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.i("aaaaad", "Authorize succeed");
            Log.i("aaaaad", "=====data=====" + data);
            // A second request fetches the user's profile after authorization succeeds; only its
            // onComplete does any work, and its error and cancel handlers are empty.
            mShareAPI.getPlatformInfo(LoginActivity.this, platform, new UMAuthListener() {
                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, final Map<String, String> data) {
                    // 用户信息
                    Log.i("aaaaaad", "=====data=====" + data);

                    // 微信信息
                    city=data.get("city");
                    province=data.get("province");
                    screen_name=data.get("profile_image_url");
                    nickname=data.get("screen_name");
                    openid=data.get("openid");
                    sex=data.get("gender");

                    // 登陆=注册
                    registerWeixinUser();
                    Log.i("aaaaaaad","====YM=监听里面的==");
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // A failed or cancelled authorization is only logged and shows the user nothing.
            Log.i("aaaaad", "Authorize fail");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.i("aaaaad", "Authorize cancel");
        }
    };

    // 微信登陆请求
    private void registerWeixinUser() {
        String xingbie="";
        // A gender of "1" maps to 男 and "0" maps to 女; any other value sends an empty sex
        // parameter.
        if (sex.equals("1")){
            xingbie="男";
        }else if(sex.equals("0")){
            xingbie="女";
        }
        Log.i("aaaaaaad","====YM===");
        Log.i("awdwadaa","city===="+city);
        Log.i("awdwadaa","screen_name========"+screen_name);
        Log.i("awdwadaa","nickname======="+nickname);
        Log.i("awdwadaa","openid========"+openid);
        Log.i("awdwadaa","province======="+province);
        Log.i("awdwadaa","xingbie========"+xingbie);
        // Every value is percent-encoded before it goes into the query string. The response is
        // only logged: no token is stored and the screen is not closed.
        String url = "http://www.appserver.example/Appv3/account/weixin_register?city=" + Uri.encode(city) + "&headimgurl=" + Uri.encode(screen_name) + "&nickname=" + Uri.encode(nickname) + "&openid=" + Uri.encode(openid) +"&province=" + Uri.encode(province) + "&sex=" + Uri.encode(xingbie);
        NetWorkUtils.newInstance(LoginActivity.this).apiCall(url, NetWorkUtils.API_POST, null, null, new APICallBack() {
            @Override
            public void apiOnFailure(String result) {
                Log.i("aaaaaaad","=====result=no==="+result);
            }

            @Override
            public void apiOnSuccess(String result) {
                Log.i("aaaaaaad","=====result===ok=="+result);
            }
        });
    }



    private void Init() {
        name = edit_username.getText().toString().trim();
        pwd = edit_pwd.getText().toString().trim();

        // The username is appended to the URL as typed, while the password travels in the POST
        // params map.
        String url = "https://www.appserver.example/Appv3/account/login?username=" + name;
        Map<String, String> params = new HashMap<String, String>();
        params.put("password", pwd);
        NetWorkUtils.newInstance(LoginActivity.this).apiCall(url, NetWorkUtils.API_POST, params, null, new APICallBack() {
            @Override
            public void apiOnFailure(String result) {
                Log.i("loginresult", "====登陆成功=======" + result);
                // A transport failure only shows the 登陆失败 toast and leaves the form as it is.
                Toast.makeText(LoginActivity.this, "登陆失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void apiOnSuccess(String result) {
                Log.i("loginresult", "====登陆成功=======" + result);
                Gson gson = new Gson();
                // This assumes the body is JSON with a status field; a status other than "succ" or
                // "fail" shows no message.
                LoginBean loginBean = gson.fromJson(result, LoginBean.class);
                if (loginBean.getStatus().equals("succ")) {
                    Toast.makeText(LoginActivity.this, "登陆成功", Toast.LENGTH_SHORT).show();

                    String token=loginBean.getUser_data().getToken();
                    SharedPreferencesUtils.putString(LoginActivity.this, "name", name);
                    // The comment screen's Init reads this "token" entry back as its key
                    // parameter.
                    SharedPreferencesUtils.putString(LoginActivity.this, "token", token);

                    Log.i("gsefe","===token====赋值");
                    // 我
                    String wode = getIntent().getStringExtra("wode");
                    // Routing after a login follows the back icon's checks but leaves out
                    // shangjiaxiangqing: "66" in wode opens MainActivity, and the other matching
                    // extras just finish.
                    if(wode!=null&&!wode.equals("")){
                        if(wode.equals("66")){
                            Intent intent=new Intent(LoginActivity.this,MainActivity.class);
                            startActivity(intent);
                            LoginActivity.this.finish();
                        }
                    }
                    // 赞
                    String zan=getIntent().getStringExtra("zan");
                    // 个人信息
                    String grxq=getIntent().getStringExtra("grxq");
                    // 收藏
                    String shoucang=getIntent().getStringExtra("shoucang");
                    // 评论
                    String item=getIntent().getStringExtra("item");
                    // 签到
                    String qiandao=getIntent().getStringExtra("qiandao");

                    String fabu=getIntent().getStringExtra("youshangjiao");

                    if(zan!=null&&!zan.equals("")){
                        if (zan.equals("3")){
                            LoginActivity.this.finish();
                        }
                    }else {
                        Log.i("bre","zan空");
                    }
                    if(shoucang!=null&&!shoucang.equals("")){
                        if (shoucang.equals("0")){
                            LoginActivity.this.finish();
                        }
                    }
                    if(item!=null&&!item.equals("")){
                        if(item.equals("pinglun")){
                            LoginActivity.this.finish();
                        }
                    }
                    if(qiandao!=null&&!qiandao.equals("")){
                        if(qiandao.equals("qd")){
                            LoginActivity.this.finish();
                        }
                    }
                    if (grxq!=null&&!grxq.equals("")){
                        if (grxq.equals("1")&&grxq!=null) {
                            LoginActivity.this.finish();
                        }
                    }else {
                        Log.i("bre","bb空");
                    }
                    if(fabu!=null&&!fabu.equals("")){
                        if(fabu.equals("0")&&fabu!=null){
                            LoginActivity.this.finish();
                        }
                    }else {
                        Log.i("bre","bb空");
                    }
                } else if (loginBean.getStatus().equals("fail")) {
                    Toast.makeText(LoginActivity.this, "登陆失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this call the share SDK never sees the OAuth activity result, so umAuthListener
        // would not be called.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }
}
