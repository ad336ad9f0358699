/*
 * Collects a merchant application in two steps: this screen gathers six text fields, an
 * introduction text and pictures for the DIANPU, DANTU and ZHIZHAO slots, then hands everything to
 * XuanZeFuWuActivity as intent extras. Pictures are picked through the system content chooser and
 * kept as file paths, and the request code decides which slot a result fills. The introduction is
 * edited in BusinessIntroduction and returned as a result. next refuses to continue until every
 * text field and every slot is filled.
 */
package com.milanix.activity.WoDe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.milanix.R;

import java.util.ArrayList;

/**
 * 功能:商家入驻(填写店铺资料，下一步选择服务并提交)
 */
public class ShangJiaRuZhu extends Activity {
    /**
     * Request codes for startActivityForResult; JIESHAO is told apart from the picture codes
     * before any Uri is resolved.
     */
    private static final int DIANPU = 1, DANTU = 2, ZHIZHAO = 3, JIESHAO = 4;
    private TextView tv_jieshao, tv_dianpu, tv_dantu, tv_zhizhao;
    /**
     * All null until chosen; next treats null as missing.
     */
    private String jieshao, dantu, renzhengImage;
    /**
     * Paths from DIANPU picks, one per pick in order; the same image picked twice is added twice.
     */
    private ArrayList<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shangjiaruzhu);
        tv_jieshao = (TextView) findViewById(R.id.tv_jieshao);
        tv_dianpu = (TextView) findViewById(R.id.tv_dianpu);
        tv_dantu = (TextView) findViewById(R.id.tv_dantu);
        tv_zhizhao = (TextView) findViewById(R.id.tv_zhizhao);
        findViewById(R.id.iv_back).setOnClickListener(clickLis);
        findViewById(R.id.tv_next).setOnClickListener(clickLis);
        tv_jieshao.setOnClickListener(clickLis);
        tv_dianpu.setOnClickListener(clickLis);
        tv_dantu.setOnClickListener(clickLis);
        tv_zhizhao.setOnClickListener(clickLis);
    }

    private View.OnClickListener clickLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_jieshao:
                    // The current text, null at first, is sent in the 'zhi2' extra, and the result
                    // is read back from the same key.
                    startActivityForResult(new Intent(ShangJiaRuZhu.this, BusinessIntroduction.class).putExtra("zhi2", jieshao), JIESHAO);
                    break;
                case R.id.tv_dianpu:
                    pick(DIANPU);
                    break;
                case R.id.tv_dantu:
                    pick(DANTU);
                    break;
                case R.id.tv_zhizhao:
                    pick(ZHIZHAO);
                    break;
                case R.id.tv_next:
                    next();
                    break;
            }
        }
    };

    private void pick(int requestCode) {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
    }

    /**
     * The id must name an EditText in this layout, or the cast fails.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void next() {
        // keys and ids are parallel arrays: keys[i] is the extra name for field ids[i], so both
        // must change together.
        String[] keys = {"chengshi", "mingcheng", "dianhua", "shijian", "dizhi", "zhucehao"};
        int[] ids = {R.id.et_chengshi, R.id.et_mingcheng, R.id.et_dianhua, R.id.et_shijian, R.id.et_dizhi, R.id.et_zhucehao};
        Intent in = new Intent(this, XuanZeFuWuActivity.class);
        for (int i = 0; i < ids.length; i++) {
            // Stops at the first empty field; extras already added are dropped with the unused
            // intent.
            if (TextUtils.isEmpty(text(ids[i]))) {
                Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
                return;
            }
            in.putExtra(keys[i], text(ids[i]));
        }
        // At least one DIANPU picture, one DANTU picture, one ZHIZHAO picture and an introduction
        // are all required.
        if (jieshao == null || dantu == null || renzhengImage == null || list.isEmpty()) {
            Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
            return;
        }
        in.putExtra("jieshao", jieshao);
        in.putExtra("dantu", dantu);
        in.putExtra("renzhengImage", renzhengImage);
        // The path list travels in a nested Bundle under 'bundle', so the next screen must read it
        // from there, not as a top-level extra.
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list", list);
        in.putExtra("bundle", bundle);
        startActivity(in);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == JIESHAO) {
            jieshao = data.getStringExtra("zhi2");
            tv_jieshao.setText(jieshao);
            return;
        }
        // Every other request code is a picture pick; a Uri that cannot be resolved leaves all
        // slots unchanged.
        String path = XuanZeFuWuActivity.getRealFilePath(this, data.getData());
        if (path == null) {
            return;
        }
        if (requestCode == DIANPU) {
            list.add(path);
            // The label shows the running count, e.g. 3 after the third pick.
            tv_dianpu.setText("店铺照片:已选" + list.size() + "张");
        } else if (requestCode == DANTU) {
            dantu = path;
            tv_dantu.setText("门脸照片:已选择");
        } else if (requestCode == ZHIZHAO) {
            renzhengImage = path;
            tv_zhizhao.setText("营业执照照片:已选择");
        }
    }
}
