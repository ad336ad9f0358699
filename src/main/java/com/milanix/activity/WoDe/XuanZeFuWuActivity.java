/*
 * Collects a shop-settlement form's service options and shop type, then uploads them with images
 * as one multipart POST. onCreate reads the saved token and the shop details and image paths
 * passed in the launching intent. Checkbox listeners keep the string flags and the shop-type code
 * current as the user taps. The submit click checks that a shop type is chosen before uploadImg
 * builds and enqueues the request. OkHttp reports the result on a background thread, and the
 * toasts are posted back through runOnUiThread.
 */
package com.milanix.activity.WoDe;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milanix.R;
import com.milanix.util.SharedPreferencesUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传图片
 *
 */
public class XuanZeFuWuActivity extends Activity {

    private ImageView iv_xzfwback;
    private String key;
    private TextView tv_tijiao;
    private CheckBox cb_wifi;
    private CheckBox cb_ya;
    private CheckBox cb_jiang;
    private CheckBox cb_pu;
    private CheckBox cb_fang;
    private CheckBox cb_kaitongyaji;
    private CheckBox cb_mianfeishixiang;
    private CheckBox cb_shangmen;
    /**
     * Each service flag is "1" when its box is checked and "2" when it is not, starts at "2", and
     * is sent unchanged as a form field.
     */
    private String wifi = "2";
    private LinearLayout ll_xieyi;
    private String chengshi;
    private String mingcheng;
    private String dianhua;
    private String shijian;
    private String jieshao;
    private String dizhi;
    private String dantu;
    private List<String> list;
    private String renzhengImage;
    private String zhucehao;
    private String ya = "2";
    private String shixiang = "2";
    private String shangmen = "2";
    /**
     * Shop-type code "1" to "4" taken from the chosen type box, or null when none is chosen;
     * submission is refused while it is null or empty.
     */
    private String dianpuleixing;
    /**
     * One client serves every upload started from this activity instance.
     */
    private final OkHttpClient client = new OkHttpClient();
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuanzefuwu);

        iv_xzfwback = ((ImageView) findViewById(R.id.iv_xzfwback));
        iv_xzfwback.setOnClickListener(clickLis);
        key = SharedPreferencesUtils.getString(XuanZeFuWuActivity.this, "token");

        tv_tijiao = ((TextView) findViewById(R.id.tv_tijiao));
        tv_tijiao.setOnClickListener(clickLis);

        cb_wifi = ((CheckBox) findViewById(R.id.cb_wifi));
        cb_ya = ((CheckBox) findViewById(R.id.cb_ya));
        cb_jiang = ((CheckBox) findViewById(R.id.cb_jiang));
        cb_pu = ((CheckBox) findViewById(R.id.cb_pu));
        cb_fang = ((CheckBox) findViewById(R.id.cb_fang));
        cb_kaitongyaji = ((CheckBox) findViewById(R.id.cb_kaitongyaji));
        cb_mianfeishixiang = ((CheckBox) findViewById(R.id.cb_mianfeishixiang));
        cb_shangmen = ((CheckBox) findViewById(R.id.cb_shangmen));

        ll_xieyi = ((LinearLayout) findViewById(R.id.ll_xieyi));
        ll_xieyi.setOnClickListener(clickLis);

        // The four shop-type boxes share onChecked, which allows only one choice; the four service
        // boxes share oncheck, which only flips a flag.
        cb_ya.setOnCheckedChangeListener(onChecked);
        cb_jiang.setOnCheckedChangeListener(onChecked);
        cb_pu.setOnCheckedChangeListener(onChecked);
        cb_fang.setOnCheckedChangeListener(onChecked);
        cb_wifi.setOnCheckedChangeListener(oncheck);
        cb_kaitongyaji.setOnCheckedChangeListener(oncheck);
        cb_mianfeishixiang.setOnCheckedChangeListener(oncheck);
        cb_shangmen.setOnCheckedChangeListener(oncheck);

        Bundle bundle = getIntent().getExtras();
        // Image paths come from a nested Bundle under "bundle", while the text fields come from
        // the top-level extras; if either is absent, onCreate throws a NullPointerException.
        list = getIntent().getBundleExtra("bundle").getStringArrayList("list");

        chengshi = bundle.getString("chengshi");
        mingcheng = bundle.getString("mingcheng");
        dianhua = bundle.getString("dianhua");
        shijian = bundle.getString("shijian");
        jieshao = bundle.getString("jieshao");
        dizhi = bundle.getString("dizhi");
        dantu = bundle.getString("dantu");
        renzhengImage = bundle.getString("renzhengImage");
        zhucehao = bundle.getString("zhucehao");

        Log.i("zscc231jaaa", "===list====" + list);
        Log.i("zscc231aja", "===dantu====" + dantu);
        dantuUri = Uri.parse(dantu);
        Log.i("aaaaaa", "=====uuu==" + dantuUri);
        Log.i("aaaaaa", "=====uuu==" + uri2);
    }

    private View.OnClickListener clickLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_xzfwback:
                    finish();
                    break;
                case R.id.ll_xieyi:
                    Intent in = new Intent(XuanZeFuWuActivity.this, HeZuoXieYiActivity.class);
                    startActivity(in);
                    break;
                case R.id.tv_tijiao:
                    // Only the shop type is validated here; the other values are sent exactly as
                    // received from the launching intent.
                    if (dianpuleixing == null || dianpuleixing.equals("")) {
                        Toast.makeText(XuanZeFuWuActivity.this, "带*为必填项", Toast.LENGTH_SHORT).show();
                    } else {
                        uploadImg();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Maps each service box to its own flag: cb_wifi to wifi, cb_kaitongyaji to ya,
     * cb_mianfeishixiang to shixiang and cb_shangmen to shangmen; for example, checking
     * cb_kaitongyaji sets ya to "1" and unchecking it sets ya back to "2".
     */
    private CompoundButton.OnCheckedChangeListener oncheck = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.cb_wifi:
                    if (isChecked) {
                        wifi = "1";
                    } else {
                        wifi = "2";
                    }
                    break;
                case R.id.cb_kaitongyaji:
                    if (isChecked) {
                        ya = "1";
                    } else {
                        ya = "2";
                    }
                    Log.i("wadwa", "====ya====" + ya);
                    break;
                case R.id.cb_mianfeishixiang:
                    if (isChecked) {
                        shixiang = "1";
                    } else {
                        shixiang = "2";
                    }
                    break;
                case R.id.cb_shangmen:
                    if (isChecked) {
                        shangmen = "1";
                    } else {
                        shangmen = "2";
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Holds the label of the selected shop-type box, or "" when none is selected; having only one
     * slot is what limits the choice to one type.
     */
    private String[] str = {""};
    /**
     * On check, if the slot is empty it stores the box label and maps it to a code: "雅集空间" gives
     * "1", "匠人工作室" gives "2", "作坊" gives "3" and "香铺" gives "4". If the slot is already taken, it
     * shows a toast and unchecks the new box.
     */
    private CompoundButton.OnCheckedChangeListener onChecked = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                for (int i = 0; i < str.length; i++) {
                    if (str[i].equals("")) {
                        str[i] = buttonView.getText().toString();
                        if (str[0].equals("雅集空间")){
                            dianpuleixing = "1";
                        }if (str[0].equals("匠人工作室")){
                            dianpuleixing = "2";
                        }if(str[0].equals("作坊")) {
                            dianpuleixing = "3";
                        }if (str[0].equals("香铺")){
                            dianpuleixing = "4";
                        }
                        Log.i("awbrs", "====dianpuleixing=====" + dianpuleixing);
                        return;
                    } else {
                        if (i == 0) {
                            Toast.makeText(XuanZeFuWuActivity.this, "最多可选一项", Toast.LENGTH_SHORT).show();
                            // Unchecking here re-enters this listener with isChecked false; the
                            // label does not match the stored one, so the existing choice and code
                            // are kept.
                            buttonView.setChecked(false);
                        }
                    }
                }
            } else {
                // On uncheck, the slot and the code are cleared only when this box's label matches
                // the stored label.
                int i = 3;
                for (int j = 0; j < str.length; j++) {
                    if (str[j].equals(buttonView.getText().toString())) {
                        str[j] = "";
                        dianpuleixing = null;
                    }
                    if (str[j].equals("")) {
                        i--;
                    }
                }
            }
        }
    };


    private Uri uri;
    Uri dantuUri;

    /**
     * Returns null for a null uri. With no scheme or the file scheme, it returns the Uri path.
     * With the content scheme, it queries the media DATA column and returns the first row's value,
     * or null when there is no cursor, no row or no such column. Any other scheme also gives null.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was read, so the query does not leak.
                cursor.close();
            }
        }
        return data;
    }

    String uri2;

    /**
     * Builds a form-type multipart body with one "img_en[]" part per path in list, dantu as
     * "img_face" and renzhengImage as "img_license", all typed image/png. It then adds the token
     * as "key" plus the shop text fields and the service flags, and posts the body asynchronously.
     */
    private void uploadImg() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < list.size(); i++) {
            Log.i("imgis", "====list=====" + list.get(i).toString());
            File f = new File(list.get(i).toString());
            if (f != null) {
                // A File-backed body reads the file when the request is written, so every path
                // must name a readable file at send time.
                builder.addFormDataPart("img_en[]", f.getName(), RequestBody.create(MEDIA_TYPE_PNG, f));
                Log.i("rrrraaa", "====f.getName()=====" + f.getName());
            }
        }
        Log.i("fawfwa", "===dantu===" + dantu);
        File dantuFile = new File(dantu);
        if (dantuFile != null) {
            builder.addFormDataPart("img_face", dantuFile.getName(), RequestBody.create(MEDIA_TYPE_PNG, dantuFile));
            Log.i("rrrraaa", "====f.getName()=====" + dantuFile.getName());
        }
        File renzhengFile = new File(renzhengImage);
        if (renzhengFile != null) {
            builder.addFormDataPart("img_license", renzhengFile.getName(), RequestBody.create(MEDIA_TYPE_PNG, renzhengFile));
        }
        builder.addFormDataPart("key", key);
        builder.addFormDataPart("city_name", chengshi);
        builder.addFormDataPart("shop_name", mingcheng);
        builder.addFormDataPart("mobile", dianhua);
        builder.addFormDataPart("business_time", shijian);
        builder.addFormDataPart("business_intro", jieshao);
        builder.addFormDataPart("addr", dizhi);
        builder.addFormDataPart("license_num", zhucehao);
        // Because the click handler checks it first, the shop type is non-empty by the time this
        // line runs.
        builder.addFormDataPart("shop_type", dianpuleixing);
        builder.addFormDataPart("taste", shixiang);
        builder.addFormDataPart("activity", ya);
        builder.addFormDataPart("master_visiting", shangmen);
        builder.addFormDataPart("free_wifi", wifi);

        Log.i("zscc231ja", "===chengshi====" + chengshi);
        Log.i("zscc231ja", "===mingcheng====" + mingcheng);
        Log.i("zscc231ja", "===dianhua====" + dianhua);
        Log.i("zscc231ja", "===shijian====" + shijian);
        Log.i("zscc231ja", "===jieshao====" + jieshao);
        Log.i("zscc231ja", "===dantu====" + dantu);
        Log.i("zscc231ja", "===list====" + list);
        Log.i("zscc231ja", "===dizhi====" + dizhi);
        Log.i("zscc231ja", "===renzhengImage====" + renzhengImage);
        Log.i("zscc231ja", "===zhucehao====" + zhucehao);
        Log.i("zscc231ja", "===wifi====" + wifi);
        Log.i("zscc231ja", "===上门====" + shangmen);
        Log.i("zscc231ja", "===店铺类型====" + dianpuleixing);
        Log.i("zscc231ja", "===雅====" + ya);
        Log.i("zscc231ja", "===试香====" + shixiang);


        RequestBody requestBody = builder.build();

        Request request = new Request.Builder().url("https://api.example/Appv3/shopm/store_settle?").post(requestBody).build();
        // enqueue returns at once and calls the callback on an OkHttp thread, which is why both
        // toasts go through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
                Log.i("iusc", "=====666==no=====" + e.getLocalizedMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(XuanZeFuWuActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body string can be read only once, and it is used just for logging. Any HTTP
                // response, whatever its status code, reaches onResponse and shows the
                // review-pending message.
                Log.i("iusc", "=====666==yes=====" + response.body().string());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(XuanZeFuWuActivity.this, "3个工作日内,禾木工作人员会对您的资料进行审核,届时将会把审核结果以短信的形式通知您", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * Queries the media DATA column, moves to the first row and returns its value, closing the
     * cursor in finally. A null cursor or an empty result is not handled, and the column lookup
     * throws if DATA is absent, so callers must pass a Uri the media provider can resolve.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
