/*
 * Shows the detail screen for one post, whose id arrives as the intent extra "id". It shows the
 * post text and pictures, its comments, the row of liker avatars, and the like and collect check
 * boxes. onCreate runs gerenxiangqingInit, which requests the ring_detail endpoint and fills every
 * part of the screen from the reply. It then runs chushihua, which binds the views those reply
 * callbacks write to. onResume runs Comment to request the same endpoint again and rebuild only
 * the comment grid. Toggling a check box calls Init or shoucang, whose replies reset the box and
 * redraw the avatar row. These pieces share token, ringid, the state strings and the two saved
 * listeners.
 */
package com.milanix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.milanix.R;
import com.milanix.adapter.GeRenXiangQingQingAdapter;
import com.milanix.adapter.ImagePagerActivity;
import com.milanix.adapter.MyAdapter;
import com.milanix.entity.GRXQpinglunBean;
import com.milanix.entity.GRZanBean;
import com.milanix.entity.GeRenQiangXingBean;
import com.milanix.entity.Wonder;
import com.milanix.entity.XiangQingShouCangBean;
import com.milanix.httputils.APICallBack;
import com.milanix.httputils.NetWorkUtils;
import com.milanix.util.ImageLoaderUtils;
import com.milanix.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class GeRenXiangQingActivity extends Activity {

    private TextView tv_grxqbiaoqianname;
    private GeRenXiangQingQingAdapter pinglunAdapter;
    private MyAdapter adapter;
    private TextView tv_grxqname;
    private TextView tv_grxqdizhi;
    private TextView tv_zannum;
    private TextView tv_zan;
    private TextView tv_grxqtime;
    private TextView tv_grxqqianming;
    private TextView tv_pinglun;
    private ImageView iv_touxiang;
    private TextView tv_dengji;
    private LinearLayout ll_pinglun;
    private LinearLayout ll_zan;
    private CheckBox cb_zan;
    private CheckBox cb_chooise;
    private ImageView ivgrxq_tu;
    private ListView lv;
    private GridView gv_grxqpinglun;

    /**
     * Login key read from SharedPreferences. A null value sends the like, collect and comment
     * actions to LoginActivity instead. The listeners read this field when they fire, so they see
     * whatever onResume stored last.
     */
    private String token;
    private ImageView iv_gerenback;
    private ImageView iv_zhanshi;
    /**
     * Post id taken from the "id" extra. Comment and gerenxiangqingInit both read it again before
     * each request, and Init, shoucang and the click handlers reuse it.
     */
    private String ringid;
    private String zhuangTai;
    /**
     * Collect state ("Y" or "N") copied from the first detail reply. The collect listener only
     * checks it to decide whether to call shoucang; any other value sends nothing.
     */
    String coll;

    /**
     * Like state ("Y" or "N") from the first detail reply. Init stores its replies in zhuangTai,
     * so this field keeps the value it got at load time.
     */
    private String zhuangtai;
    /**
     * Saved so that Init and shoucang can put the same listener back after they set the box to
     * match the server's reply.
     */
    private CompoundButton.OnCheckedChangeListener zanLis, collLis;

    /**
     * Image URLs of the post, rebuilt on each detail reply. It stays null until the first reply
     * arrives, and tapping iv_zhanshi passes its current value to the image pager.
     */
    private ArrayList<String> imagebean;
    private String num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gerenxiangqing);


        // The avatar row is bound here and again in chushihua. Both lookups return the same view.
        gridView = (GridView) findViewById(R.id.grid);
        token = SharedPreferencesUtils.getString(GeRenXiangQingActivity.this, "token");
        lv = (ListView) findViewById(R.id.list);
        // The request starts before chushihua runs. Its callback writes to the views bound there,
        // so those views must be bound before the reply is handled.
        gerenxiangqingInit();
        chushihua();

        if (zhuangtai == "N") {
            cb_zan.setChecked(false);
        } else if (zhuangtai == "y") {
            cb_zan.setChecked(true);
        }


        iv_zhanshi = (ImageView) findViewById(R.id.iv_zhanshi);

        // A tap opens the post's pictures in the pager, starting from the list the last detail
        // reply built.
        iv_zhanshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageBrower( imagebean);
            }
        });
    }



    /**
     * Passes the URL list to ImagePagerActivity under the key "image_urls".
     */
    protected void imageBrower(ArrayList<String> urls2) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        startActivity(intent);
    }

    /**
     * The token is read again on every resume, so a login finished in another screen takes effect
     * in the null checks here. Because onResume also follows onCreate, the first display sends two
     * ring_detail requests.
     */
    @Override
    protected void onResume() {
        token = SharedPreferencesUtils.getString(GeRenXiangQingActivity.this, "token");
        Comment();
        // This only refreshes the adapter that is currently set. Comment's reply later replaces
        // that adapter with a new one.
        if (pinglunAdapter != null) {
            pinglunAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    /**
     * Requests the post detail again and rebuilds only the comment grid. Unlike
     * gerenxiangqingInit, it does not turn a null token into an empty string before putting it in
     * the URL.
     */
    private void Comment() {
        ringid = getIntent().getStringExtra("id");
        Log.i("ringid", "=====ringid里面的===" + ringid);

        String url = "https://www.api-host.example/Appv3/xiangring/ring_detail?ring_id=" + ringid + "&key=" + token;

        NetWorkUtils.newInstance(this).apiCall(url, NetWorkUtils.API_POST, null, null, new APICallBack() {
            @Override
            public void apiOnSuccess(String result) {
                Gson gson = new Gson();
                GeRenQiangXingBean bean = null;
                try {
                    bean = gson.fromJson(result, GeRenQiangXingBean.class);
                    // The comment block is used only when comment_status is "succ". Otherwise the
                    // grid keeps its old adapter. Only JsonSyntaxException is caught.
                    if (bean.getComment_status().equals("succ")) {

                        List<GRXQpinglunBean> pinglunList = new ArrayList<GRXQpinglunBean>();

                        // Copies each comment field by field into a new list, so the adapter holds
                        // its own beans and not the parsed reply.
                        for (int i = 0; i < bean.getComment_data().size(); i++) {

                            GRXQpinglunBean pinglunBean = new GRXQpinglunBean();

                            pinglunBean.setContents(bean.getComment_data().get(i).getContents());
                            pinglunBean.setAdd_time(bean.getComment_data().get(i).getAdd_time());
                            pinglunBean.setMember_level(bean.getComment_data().get(i).getMember_level());
                            pinglunBean.setMember_face(bean.getComment_data().get(i).getMember_face());
                            pinglunBean.setMember_name(bean.getComment_data().get(i).getMember_name());
                            pinglunBean.setMember_nickname(bean.getComment_data().get(i).getMember_nickname());

                            pinglunBean.setId(bean.getComment_data().get(i).getId());
                            pinglunList.add(pinglunBean);
                        }

                        Log.i("avewdaa", "==gBeen====" + pinglunList.size());
                        // A new adapter is built for each reply, and it replaces the old one
                        // instead of updating it in place.
                        pinglunAdapter = new GeRenXiangQingQingAdapter(GeRenXiangQingActivity.this, pinglunList);
                        gv_grxqpinglun.setAdapter(pinglunAdapter);
                        gv_grxqpinglun.clearFocus();
                        pinglunAdapter.notifyDataSetChanged();
                        gv_grxqpinglun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // The click handler captures this pinglunList, so position i
                                // indexes the same list the adapter shows. A null token opens
                                // login with "item" set to "pinglun". Otherwise the tapped
                                // commenter's nickname and the post id go to GRXQHuiFuActivity.
                                if (token == null) {
                                    Intent in = new Intent(GeRenXiangQingActivity.this, LoginActivity.class);
                                    in.putExtra("item", "pinglun");
                                    startActivity(in);
                                } else {
                                    String name = pinglunList.get(i).getMember_nickname();

                                    Intent in = new Intent(GeRenXiangQingActivity.this, GRXQHuiFuActivity.class);
                                    in.putExtra("namee", name);
                                    in.putExtra("ringid", ringid);
                                    startActivity(in);

                                }
                            }
                        });

                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void apiOnFailure(String result) {

            }


        });
    }

    /**
     * Loads the whole screen from one ring_detail reply. It handles three blocks in turn (post
     * info, comments, likes), each gated by its own status. It then sets both check boxes and
     * installs their listeners.
     */
    private void gerenxiangqingInit() {


        ringid = getIntent().getStringExtra("id");
        Log.i("ringid", "=====ringid里面的===" + ringid);
        // A null token becomes an empty string before it goes into the URL. Because of this, the
        // later null checks in the listeners depend on what onResume stores.
        if (token == null) {
            token = "";
        }
        String url = "https://www.api-host.example/Appv3/xiangring/ring_detail?ring_id=" + ringid + "&key=" + token;

        Log.i("avesccwa", "===========ringid======" + ringid);
        Log.i("avesccwa", "===========token======");

        NetWorkUtils.newInstance(this).apiCall(url, NetWorkUtils.API_POST, null, null, new APICallBack() {
            @Override
            public void apiOnSuccess(String result) {
                Log.i("ringid", "===========gerengqingIninxiat======" + result);
                Gson gson = new Gson();
                GeRenQiangXingBean bean = null;
                try {
                    bean = gson.fromJson(result, GeRenQiangXingBean.class);
                    // Reset on every reply, so the pager never shows URLs left from an earlier
                    // load.
                    imagebean = new ArrayList<String>();
                    if (bean.getRing_info_status().equals("succ")) {

                        tv_pinglun.setText(bean.getComment_number());
                        ImageLoaderUtils.ImageUtils(bean.getData().getRing_info().getUser_face(), iv_touxiang);
                        tv_grxqbiaoqianname.setText(bean.getData().getRing_info().getProperty());
                        // An empty release address hides the ivgrxq_tu image and leaves
                        // tv_grxqdizhi unchanged. Only a non-empty address is written to the text.
                        if (bean.getData().getRing_info().getRelease_addr().equals("")) {
                            ivgrxq_tu.setVisibility(View.GONE);
                        } else {
                            tv_grxqdizhi.setText(bean.getData().getRing_info().getRelease_addr());
                        }
                        Log.i("aaaaa","===地址===="+bean.getData().getRing_info().getCity());
                        tv_grxqqianming.setText(bean.getData().getRing_info().getContents());
                        tv_grxqname.setText(bean.getData().getRing_info().getMember_name());
                        tv_grxqtime.setText(bean.getData().getRing_info().getAdd_time());

                        coll = bean.getData().getRing_info().getIs_coll();


                        // Collects every image URL in order. The first one also fills iv_zhanshi
                        // below, and an empty list leaves that view unchanged.
                        for (int i = 0; i < bean.getData().getRing_info().getImage().size(); i++) {
                            imagebean.add(bean.getData().getRing_info().getImage().get(i).getUrl());
                        }

                        // The first image, if the post has any, is the main picture.
                        if (!imagebean.isEmpty()) {
                            Log.i("sbeseaa","===bean2====="+bean.getData().getRing_info().getImage().get(0).getUrl());
                            String image_url = bean.getData().getRing_info().getImage().get(0).getUrl();
                            ImageLoaderUtils.ImageUtils(image_url, iv_zhanshi);
                        }
                    }

                    // Builds the comment grid in the same way as Comment, from this same reply.
                    if (bean.getComment_status().equals("succ")) {

                        List<GRXQpinglunBean> pinglunList = new ArrayList<GRXQpinglunBean>();

                        for (int i = 0; i < bean.getComment_data().size(); i++) {

                            GRXQpinglunBean pinglunBean = new GRXQpinglunBean();

                            pinglunBean.setContents(bean.getComment_data().get(i).getContents());
                            pinglunBean.setAdd_time(bean.getComment_data().get(i).getAdd_time());
                            pinglunBean.setMember_level(bean.getComment_data().get(i).getMember_level());
                            pinglunBean.setMember_face(bean.getComment_data().get(i).getMember_face());
                            pinglunBean.setMember_name(bean.getComment_data().get(i).getMember_name());
                            pinglunBean.setMember_nickname(bean.getComment_data().get(i).getMember_nickname());

                            pinglunBean.setId(bean.getComment_data().get(i).getId());
                            pinglunList.add(pinglunBean);
                        }

                        pinglunAdapter = new GeRenXiangQingQingAdapter(GeRenXiangQingActivity.this, pinglunList);
                        gv_grxqpinglun.setAdapter(pinglunAdapter);
                        gv_grxqpinglun.clearFocus();
                        pinglunAdapter.notifyDataSetChanged();
                        gv_grxqpinglun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                if (token == null) {
                                    Intent in = new Intent(GeRenXiangQingActivity.this, LoginActivity.class);
                                    in.putExtra("item", "pinglun");
                                    startActivity(in);
                                } else {
                                    String name = pinglunList.get(i).getMember_nickname();

                                    Intent in = new Intent(GeRenXiangQingActivity.this, GRXQHuiFuActivity.class);
                                    in.putExtra("namee", name);
                                    in.putExtra("ringid", ringid);
                                    startActivity(in);

                                }
                            }
                        });

                    }
                    num = String.valueOf(bean.getWonder().getNumber());
                    // Read before the status check, so the like box and its listener are set even
                    // when the likes block is not "succ".
                    zhuangtai = bean.getWonder().getSelf_state();
                    if (bean.getWonder().getStatus().equals("succ")) {

                        // Shows the like count from the reply. The avatar row below is sized to
                        // the number of faces actually returned.
                        tv_zan.setText(bean.getWonder().getWonder_number());


                        List<Wonder> wonderList = new ArrayList<Wonder>();


                        for (int i = 0; i < bean.getWonder().getData().size(); i++) {
                            Wonder dataBean = new Wonder();
                            dataBean.setFace(bean.getWonder().getData().get(i).getFace());
                            wonderList.add(dataBean);
                        }

                        int size = wonderList.size();
                        int length = 50;

                        // lay the liker avatars out in one horizontal row
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        float density = dm.density;
                        // Each avatar takes 54 dp of row width, and each column is 50 dp wide. For
                        // example, 3 faces at density 2.0 give a row 324 px wide with 100 px
                        // columns. With two 5 px gaps that uses 310 px.
                        int gridviewWidth = (int) (size * (54) * density);
                        int itemWidth = (int) (length * density);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        gridView.setLayoutParams(params);
                        gridView.setColumnWidth(itemWidth);
                        gridView.setHorizontalSpacing(5);
                        gridView.setStretchMode(GridView.NO_STRETCH);
                        // One column per face, so the GridView shows all avatars in a single row
                        // and does not wrap.
                        gridView.setNumColumns(size);
                        gridViewAdapter = new GridViewAdapter(GeRenXiangQingActivity.this, wonderList);

                        gridView.setAdapter(gridViewAdapter);
                        gridViewAdapter.notifyDataSetChanged();

                    }
                    // Sets the box before the listener is attached, so this initial state triggers
                    // no like request.
                    if (zhuangtai.equals("N")) {
                        cb_zan.setChecked(false);

                    } else if (zhuangtai.equals("Y")) {
                        cb_zan.setChecked(true);

                    }

                    // The listener is stored in zanLis in the same expression, so Init can
                    // reattach this exact instance.
                    cb_zan.setOnCheckedChangeListener(zanLis = new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            Log.i("awdwad", "首页点赞");
                            // When logged out, the toggle is undone with the listener detached, so
                            // the undo does not fire it again. Login then opens with "zan" set to
                            // "3".
                            if (GeRenXiangQingActivity.this.token == null) {
                                compoundButton.setOnCheckedChangeListener(null);
                                compoundButton.setChecked(!b);
                                compoundButton.setOnCheckedChangeListener(this);
                                Intent loginIntent = new Intent(
                                        GeRenXiangQingActivity.this,
                                        LoginActivity.class);
                                loginIntent.putExtra("zan", "3");
                                startActivity(loginIntent);
                                Log.i("awdwawdad", "LoginActivity");
                            } else if (zhuangtai.equals("N")) {


                                // Both states send the same request. The server toggles the like,
                                // and Init then sets the box from the reply's self_state.
                                Init();
                            } else if (zhuangtai.equals("Y")) {

                                Init();

                            }

                        }
                    });
                    Log.i("ringid", "===coll===" + coll);
                    // Null-safe comparison, so a reply with no is_coll leaves the box unchanged.
                    if ("N".equals(coll)) {
                        cb_chooise.setChecked(false);
                    } else if ("Y".equals(coll)) {
                        cb_chooise.setChecked(true);
                    }

                    // Stored in collLis in the same expression, so shoucang can reattach this
                    // instance after correcting the box.
                    cb_chooise.setOnCheckedChangeListener(collLis = new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            // Same undo-then-login path as the like box, with "shoucang" set to
                            // "0".
                            if (token == null) {
                                Log.i("awad", "key===null");
                                compoundButton.setOnCheckedChangeListener(null);
                                compoundButton.setChecked(!b);
                                compoundButton.setOnCheckedChangeListener(this);
                                Intent in = new Intent(GeRenXiangQingActivity.this, LoginActivity.class);
                                in.putExtra("shoucang", "0");
                                startActivity(in);
                            } else {
                                Log.i("ringid", "====token===");
                                // Both states call shoucang, so the server decides the new state.
                                // coll is never updated, so later taps go through the same branch.
                                if ("N".equals(coll)) {
                                    shoucang();

                                } else if ("Y".equals(coll)) {
                                    shoucang();

                                }

                            }
                        }
                    });


                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void apiOnFailure(String result) {

            }


        });

    }

    private void chushihua() {
        iv_gerenback = (ImageView) findViewById(R.id.iv_gerenback);
        iv_gerenback.setOnClickListener(clickLis);
        gridView = (GridView) findViewById(R.id.grid);


        gv_grxqpinglun = (GridView) findViewById(R.id.gv_grxqpinglun);

        tv_grxqbiaoqianname = (TextView) findViewById(R.id.tv_grxqbiaoqianname);
        tv_grxqname = (TextView) findViewById(R.id.tv_grxqname);
        tv_grxqdizhi = (TextView) findViewById(R.id.tv_grxqdizhi);
        tv_zannum = (TextView) findViewById(R.id.tv_zannum);
        tv_zan = (TextView) findViewById(R.id.tv_zan);
        tv_dengji = (TextView) findViewById(R.id.tv_dengji);
        tv_grxqtime = (TextView) findViewById(R.id.tv_grxqtime);
        tv_grxqqianming = (TextView) findViewById(R.id.tv_grxqqianming);
        tv_pinglun = (TextView) findViewById(R.id.tv_pinglun);
        iv_touxiang = (ImageView) findViewById(R.id.iv_touxiang);

        ll_pinglun = (LinearLayout) findViewById(R.id.ll_pinglun);
        ll_zan = (LinearLayout) findViewById(R.id.ll_zan);
        ll_pinglun.setOnClickListener(clickLis);
        ll_zan.setOnClickListener(clickLis);
        cb_zan = (CheckBox) findViewById(R.id.cb_zan);
        cb_chooise = (CheckBox) findViewById(R.id.cb_chooise);
        ivgrxq_tu = (ImageView) findViewById(R.id.ivgrxq_tu);


    }

    /**
     * Sends the collect toggle for this post. On a "succ" reply it sets cb_chooise to the reply's
     * self_state and shows a toast. Failures are only logged.
     */
    private void shoucang() {
        String url = "https://www.api-host.example/Appv3/xiangring/take_coll?ring_id=" + ringid + "&key=" + token;
        Log.i("avesccwa", "===========shoucang==ringid====" + ringid);
        Log.i("avesccwa", "===========shoucang===token===");

        NetWorkUtils.newInstance(this).apiCall(url, NetWorkUtils.API_POST, null, null, new APICallBack() {
            @Override
            public void apiOnSuccess(String result) {
                Log.i("shoucang", "=====result====ok======" + result);
                Gson gson = new Gson();
                // The parse is not wrapped in a try block. A body that is not valid JSON throws
                // out of this callback.
                XiangQingShouCangBean bean = gson.fromJson(result, XiangQingShouCangBean.class);
                String shoucang = bean.getSelf_state();
                if (bean.getStatus().equals("succ")) {
                    // The listener is detached so that matching the box to the reply sends no
                    // second toggle.
                    cb_chooise.setOnCheckedChangeListener(null);
                    if (shoucang.equals("N")) {
                        cb_chooise.setChecked(false);
                        Toast.makeText(GeRenXiangQingActivity.this, "取消收藏!", Toast.LENGTH_SHORT).show();
                    } else if (shoucang.equals("Y")) {
                        cb_chooise.setChecked(true);
                        Toast.makeText(GeRenXiangQingActivity.this, "收藏成功!", Toast.LENGTH_SHORT).show();
                    }
                    cb_chooise.setOnCheckedChangeListener(collLis);
                }

            }

            @Override
            public void apiOnFailure(String result) {
                Log.i("shoucang", "=====result==no========" + result);
            }


        });

    }

    /**
     * Sends the like toggle for this post. On a "succ" reply it sets cb_zan from self_state and
     * redraws the liker avatar row from the returned faces.
     */
    private void Init() {
        String url = "https://www.api-host.example/Appv3/indexm/click_a_like?ring_id=" + ringid + "&key=" + token;
        NetWorkUtils.newInstance(this).apiCall(url, NetWorkUtils.API_POST, null, null, new APICallBack() {
            @Override
            public void apiOnSuccess(String result) {
                Log.i("avewd", "=====result==========" + result);
                Gson gson = new Gson();
                GRZanBean grz = gson.fromJson(result, GRZanBean.class);
                // The reply's state is stored in zhuangTai, a different field from the zhuangtai
                // that the like listener checks.
                zhuangTai = grz.getSelf_state();
                if (grz.getWonder().getStatus().equals("succ")) {


                    // The box is set with its listener detached, so matching the server state does
                    // not send a second like request. zanLis is reattached after.
                    cb_zan.setOnCheckedChangeListener(null);
                    if (zhuangTai.equals("N")) {
                        Toast.makeText(GeRenXiangQingActivity.this, "取消点赞", Toast.LENGTH_SHORT).show();
                        cb_zan.setChecked(false);
                    } else if (zhuangTai.equals("Y")) {
                        Toast.makeText(GeRenXiangQingActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                        cb_zan.setChecked(true);
                    }
                    cb_zan.setOnCheckedChangeListener(zanLis);
                    // The avatar row is rebuilt with the same sizing as the initial load, so its
                    // width follows the new number of likers.
                    List<Wonder> wonderList = new ArrayList<Wonder>();


                    for (int i = 0; i < grz.getWonder().getData().size(); i++) {
                        Wonder dataBean = new Wonder();
                        dataBean.setFace(grz.getWonder().getData().get(i).getFace());
                        wonderList.add(dataBean);
                    }

                    int size = wonderList.size();
                    int length = 50;

                    // lay the liker avatars out in one horizontal row
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    float density = dm.density;
                    int gridviewWidth = (int) (size * (54) * density);
                    int itemWidth = (int) (length * density);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    gridView.setLayoutParams(params);
                    gridView.setColumnWidth(itemWidth);
                    gridView.setHorizontalSpacing(5);
                    gridView.setStretchMode(GridView.NO_STRETCH);
                    gridView.setNumColumns(size);
                    gridViewAdapter = new GridViewAdapter(GeRenXiangQingActivity.this, wonderList);

                    gridView.setAdapter(gridViewAdapter);
                    gridViewAdapter.notifyDataSetChanged();


                } else if (grz.getWonder().getStatus().equals("empty")) {

                    // An "empty" status only logs. The box keeps the state the user's tap gave it.
                    Log.i("avewd", "=====empty==========");
                }
            }

            @Override
            public void apiOnFailure(String result) {

            }


        });

    }

    /**
     * Initialized when the activity is constructed, so it already exists when chushihua attaches
     * it in onCreate.
     */
    private View.OnClickListener clickLis = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Only the back icon and the comment bar have cases. Taps on ll_zan, which also uses
            // this listener, fall through and do nothing.
            switch (view.getId()) {


                case R.id.iv_gerenback:
                    Log.i("guanbi", "=====guanbi==========");
                    finish();
                    break;
                case R.id.ll_pinglun:
                    // Logged-out users go to login with "grxq" set to "1". Otherwise the post id
                    // is passed as "ringidpl" to the comment screen.
                    if (token == null) {
                        Log.i("awa2d", "key===null" + token);
                        Intent loginIntent = new Intent(
                                GeRenXiangQingActivity.this,
                                LoginActivity.class);
                        loginIntent.putExtra("grxq","1");
                        startActivity(loginIntent);
                    } else {
                        Intent in = new Intent(GeRenXiangQingActivity.this, GeRenXQPingLunActivity.class);
                        in.putExtra("ringidpl", ringid);
                        startActivity(in);
                        Log.i("awa2d", "keyelse===null");
                    }
                    break;


            }
        }
    };
    /**
     * Feeds the liker avatar row, one face image per Wonder in the list it was built with.
     */
    public class GridViewAdapter extends BaseAdapter {
        List<Wonder> list;
        Context context;

        public GridViewAdapter(Context context, List<Wonder> list) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, because Wonder entries have no id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // Inflated views keep their ImageView in a ViewHolder tag, so recycled views skip
            // findViewById.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_faxianimage,
                        null);
                holder = new ViewHolder();
                holder.itemImage = (ImageView) convertView
                        .findViewById(R.id.ItemImage);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
                // The face is loaded on every call, so a recycled view always shows the avatar for
                // its current position.
                Wonder wonder = list.get(position);
                ImageLoaderUtils.ImageUtils(wonder.getFace(), holder.itemImage);
            return convertView;
        }

        class ViewHolder {
            private ImageView itemImage;
        }
    }

    /**
     * The horizontal liker-avatar grid. It is given new layout params, a new column count and a
     * new adapter on each detail or like reply.
     */
    GridView  gridView;
    /**
     * Replaced with a new instance each time the avatar row is rebuilt.
     */
    private GridViewAdapter gridViewAdapter;
    List<CityItem> cityList;
    RelativeLayout itmel;
    public class CityItem{

    }
}
