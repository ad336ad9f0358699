/*
 * Settings screen: on start it asks DataCleanManager for the total cache size and shows it, then
 * one click listener handles the logout text, the feedback and about rows, the cache row and the
 * back arrow. The cache size string kept in huancun is shared between the startup lookup and the
 * clear-cache dialog, which reads it to decide whether to clear and rewrites it afterwards.
 * Logging out goes through a confirmation dialog that overwrites the stored credentials and
 * returns to MainActivity.
 */
package com.milanix.activity.WoDe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milanix.MainActivity;
import com.milanix.R;
import com.milanix.util.DataCleanManager;
import com.milanix.util.SharedPreferencesUtils;

public class SheZhiActivity extends Activity {

    private RelativeLayout rl_yijianfankui,rl_guanyuxiangmai,rl_qingchuhuancun;
    private ImageView iv_shezhiback;
    private TextView tv_tuichudenglu,tv_daxiao;
    /**
     * Last known cache size text; it stays null if the lookup in onCreate throws, and it is set to
     * "0K" once the cache has been cleared on this screen.
     */
    String huancun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shezhi);
        // Views must be bound before the size is written, because tv_daxiao is assigned inside
        // csh.
        csh();
        // Any exception from the size lookup is only printed, so the screen still opens and the
        // label keeps its layout text.
        try {
            huancun = DataCleanManager.getTotalCacheSize(this);
            tv_daxiao.setText(huancun);
            Log.i("huancun","====huancun==="+huancun);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private void csh(){
        tv_tuichudenglu=findViewById(R.id.tv_tuichudenglu);
        tv_daxiao=findViewById(R.id.tv_daxiao);
        iv_shezhiback = findViewById(R.id.iv_shezhiback);
        rl_yijianfankui = findViewById(R.id.rl_yijianfankui);
        rl_guanyuxiangmai = findViewById(R.id.rl_guanyuxiangmai);
        rl_qingchuhuancun = findViewById(R.id.rl_qingchuhuancun);
        // All five views share clickLis, which tells them apart by view id.
        tv_tuichudenglu.setOnClickListener(clickLis);
        rl_guanyuxiangmai.setOnClickListener(clickLis);
        iv_shezhiback.setOnClickListener(clickLis);
        rl_yijianfankui.setOnClickListener(clickLis);
        rl_qingchuhuancun.setOnClickListener(clickLis);

    }
    private View.OnClickListener clickLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_tuichudenglu:
                    dialog();
                    break;
                case R.id.rl_yijianfankui:
                    Intent intent = new Intent(SheZhiActivity.this,YiJianFanKuiActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_guanyuxiangmai:
                    Intent intent_ = new Intent(SheZhiActivity.this,GuanYuMilaNix.class);
                    startActivity(intent_);
                    break;
                case R.id.rl_qingchuhuancun:
                    final AlertDialog.Builder builder = new AlertDialog.Builder(SheZhiActivity.this);
                    builder.setMessage("是否确认删除缓存?");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // A clear runs only if the stored text differs from "0K"; because this
                            // branch then sets it to "0K", a second confirmation on the same
                            // screen goes to the else branch.
                            if(!huancun.equals("0K")){
                                DataCleanManager.clearAllCache(SheZhiActivity.this);
                                huancun = "0K";
                                tv_daxiao.setText("0k");
                                Toast.makeText(SheZhiActivity.this, "缓存已清理!", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            } else {
                                Toast.makeText(SheZhiActivity.this, "aaa!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // A new dialog is built on each tap of the cache row.
                    builder.create().show();
                    break;
                case R.id.iv_shezhiback:
                    finish();
                    break;


            }
        }
    };

    /**
     * Logout confirmation: the positive button overwrites name, pwd and token in preferences with
     * null, opens MainActivity and finishes this screen, so it is removed from the back stack.
     */
    public void dialog(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(SheZhiActivity.this);
        builder.setMessage("确认退出吗?");
        builder.setTitle("友情提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferencesUtils.putString(SheZhiActivity.this,"name",null);
                SharedPreferencesUtils.putString(SheZhiActivity.this,"pwd",null);
                SharedPreferencesUtils.putString(SheZhiActivity.this,"token",null);
                Intent intent = new Intent(SheZhiActivity.this, MainActivity.class);
                startActivity(intent);
                finish();

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
            }
        });
        builder.create().show();

    }
}
