/*
 * Shows a sign-in dialog and sends the sign request whose result fills it. showDialog sets the
 * layout, styles the window and binds the views. Without a stored token it opens LoginActivity
 * instead and never shows the dialog. With a token it posts to the sign endpoint, shows the dialog
 * at once, and on success maps the JSON status to an image or a toast.
 */
package com.milanix.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.milanix.R;
import com.milanix.activity.LoginActivity;
import com.milanix.entity.QianDaoBean;
import com.milanix.httputils.APICallBack;
import com.milanix.httputils.NetWorkUtils;

//签到弹出框
public class myDialog extends Dialog {
    private ImageView imageView2;
    /**
     * Read from SharedPreferences on each showDialog call and appended to the request URL.
     */
    private String key;

    public myDialog(Context context) {
        super(context);
    }

    // 声明控件
    private TextView tv_ok;

    public void showDialog(int layoutResID) {
        // The content must be set before the findViewById calls below, which look up views in this
        // layout; the layout must contain tv_ok and imageView2.
        setContentView(layoutResID);
        windowDeploy();
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        // 初始化点击事件
        tv_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dismiss();
            }
        });
        key = SharedPreferencesUtils.getString(getContext(),"token");
        // A null token opens LoginActivity with the extra qiandao=qd, and the dialog is not shown
        // in that case.
        if(key==null){
            Intent in = new Intent(getContext(), LoginActivity.class);
            in.putExtra("qiandao","qd");
            getContext().startActivity(in);
        }else{
                String url = "https://www.app.example/Appv3/member/sign?key="+key;
                NetWorkUtils.newInstance(getContext()).apiCall(url, NetWorkUtils.API_POST, null, null, new APICallBack() {
                    // Failures are ignored, so the dialog stays up with its default image.
                    @Override
                    public void apiOnFailure(String result) {
                    }

                    @Override
                    public void apiOnSuccess(String result) {
                        Log.i("awdaw", "aaaaaa=====" + result);
                        Gson gson = new Gson();
                        try {
                            QianDaoBean qianDaoBean = gson.fromJson(result, QianDaoBean.class);
                            // Gson returns null for an empty body; the null check then leaves
                            // status null, which matches no branch and leaves the image unchanged.
                            String status = qianDaoBean == null ? null : qianDaoBean.getStatus();
                            // Status s sets the success image, a sets the already-signed image, f
                            // shows a toast; any other value does nothing.
                            if ("s".equals(status)) {
                                imageView2.setBackgroundResource(R.mipmap.qiandaochenggong2x);

                            } else if ("a".equals(status)) {
                                imageView2.setBackgroundResource(R.mipmap.yiqiandao2x);

                            } else if ("f".equals(status)) {
                                Toast.makeText(getContext(), "签到失败请稍后尝试!", Toast.LENGTH_SHORT).show();

                            }
                        } catch (JsonSyntaxException e) {
                            // Malformed JSON is only logged, and the dialog keeps its current
                            // image.
                            e.printStackTrace();
                        }
                    }
                });
                setCanceledOnTouchOutside(true);
                // The dialog is shown right after the request is started, so the image changes
                // only once the response arrives.
                show();
        }
    }


    private Window window = null;

    /*
     * 设置窗体显示
     */
    public void windowDeploy() {
        window = getWindow(); // 得到对话框
        window.setWindowAnimations(R.style.dialogWindowAnim); // 设置窗口弹出动画
        window.setBackgroundDrawableResource(R.color.vifrification); // 设置对话框背景为透明
        WindowManager.LayoutParams wl = window.getAttributes();
        // The attributes are written back unchanged, so only the animation and background set
        // above alter the window.
        window.setAttributes(wl);
    }
}
