// Stand-in for the WeChat sign-in SDK's UMShareAPI, written for this app: no WeChat runs here. It reports the account
// held in ACCOUNT (openid, screen_name, profile_image_url, gender, city, province), which whoever runs the app sets;
// with an account both calls complete with a copy of it, without one they are cancelled (always on the main thread).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public static final Map<String, String> ACCOUNT = new HashMap<>();
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return !ACCOUNT.isEmpty();
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        report(platform, 0, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        report(platform, 2, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void report(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        final Map<String, String> data = ACCOUNT.isEmpty() ? null : new HashMap<>(ACCOUNT);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (data == null) {
                listener.onCancel(platform, action);
            } else {
                listener.onComplete(platform, action, data);
            }
        });
    }
}
