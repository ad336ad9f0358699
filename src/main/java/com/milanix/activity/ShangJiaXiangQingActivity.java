/*
 * Shows one shop's details. onCreate reads the saved token into key, binds the views and calls
 * xinxiInit. xinxiInit posts a detail request for the intent's "id" extra. Its success callback
 * fills the texts, service icons, level stars and review grid, builds the photo carousel through
 * getInit and initCircle, and sets up the favourite checkbox. Runnable r advances the carousel
 * every 5000 ms on handler until onDestroy removes it. The favourite toggle and the review row
 * need a non-empty key; without one they open LoginActivity and finish this screen.
 */
package com.milanix.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.milanix.R;
import com.milanix.adapter.ShangJiaXiangQiangAdapter;
import com.milanix.entity.Ceshi;
import com.milanix.entity.EvaDataBean;
import com.milanix.entity.SJShouCangBean;
import com.milanix.httputils.APICallBack;
import com.milanix.httputils.NetWorkUtils;
import com.milanix.util.SharedPreferencesUtils;
import com.milanix.util.ViewPagerAdapterUtil;

import java.util.ArrayList;
import java.util.List;

public class ShangJiaXiangQingActivity extends Activity {
    private ViewPager vp_list;
    private LinearLayout linearContainerForCircle;
    private ImageView[] arr_imgCircleData;
    private ViewPagerAdapterUtil adapterUtil;
    /**
     * iv1 to iv5 are level stars, made visible cumulatively from the response's store level; the
     * other service icons get their drawable from "1" flags.
     */
    private ImageView iv1, iv2, iv3, iv4, iv5, iv_dianhua, iv_mianfei, iv_yuyue, iv_huodong, iv_shangmen;
    private ImageView iv_fanhui, iv_fenxiang;
    private TextView tv_mingcheng, tv_yingyeshijian, tv_qxneirong, tv_pinglunshuliang, tv_yingyedizhi;
    private Gson gson;
    /**
     * shop_id comes from the "id" intent extra; key holds the saved "token" and becomes "" when
     * absent, and the login checks test for that "".
     */
    private String shop_id,key;
    private GridView gv_pinglun;
    private ShangJiaXiangQiangAdapter shangJiaXiangQiangAdapter;
    private ImageView iv_ditu;
    /**
     * tel is filled from the response and is used both as the dialog message and in the tel: URI
     * for the call.
     */
    private String adv_pic, tel;
    /**
     * Created with no arguments during activity construction, so it posts to the looper of the
     * thread that built the activity; r runs there and touches the pager.
     */
    private Handler handler = new Handler();
    /**
     * Photo strings from the response; the empty initial array means no pages exist until the
     * detail request succeeds.
     */
    private String[] tup = new String[]{};
    /**
     * Placeholder backgrounds reused by page index modulo 3, e.g. a fourth photo at index 3 gets
     * resid[0].
     */
    int[] resid = new int[]{R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    /**
     * Pager pages, appended in getInit and never cleared; its size also fixes how many indicator
     * dots initCircle creates.
     */
    List<View> views = new ArrayList<>();
    private CheckBox cb_shoucang;
    String aaa;
    private RelativeLayout rl_pl;
    /**
     * Favourite state from the detail response's curr_coll; the checkbox handling recognises "Y"
     * and "N".
     */
    private String sc;
    /**
     * Kept in a field so ShouCang can detach it while applying the server state and attach the
     * same listener again afterwards.
     */
    private CompoundButton.OnCheckedChangeListener collLis;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_xiangm);
        // Read before xinxiInit because the detail URL carries key.
        key= SharedPreferencesUtils.getString(ShangJiaXiangQingActivity.this, "token");

        vp_list = (ViewPager) findViewById(R.id.vp_viewPager);
        linearContainerForCircle = (LinearLayout) findViewById(R.id.ll_viewGroup);
        gv_pinglun=(GridView)findViewById(R.id.gv_pinglun);
        cb_shoucang=(CheckBox)findViewById(R.id.cb_shoucang);
        iv_fanhui = (ImageView) findViewById(R.id.iv_fanhui);
        tv_mingcheng = (TextView) findViewById(R.id.tv_mingcheng);
        tv_yingyeshijian = (TextView) findViewById(R.id.tv_yingyeshijian);
        iv1 = (ImageView) findViewById(R.id.iv_qx1);
        iv2 = (ImageView) findViewById(R.id.iv_qx2);
        iv3 = (ImageView) findViewById(R.id.iv_qx3);
        iv4 = (ImageView) findViewById(R.id.iv_qx4);
        iv5 = (ImageView) findViewById(R.id.iv_qx5);
        iv_ditu=(ImageView)findViewById(R.id.iv_ditu);
        iv_fenxiang=(ImageView)findViewById(R.id.iv_fenxiang);
        iv_dianhua=(ImageView)findViewById(R.id.iv_dianhua);
        iv_mianfei=(ImageView)findViewById(R.id.iv_mianfei);
        iv_yuyue=(ImageView)findViewById(R.id.iv_yuyue);
        iv_huodong=(ImageView)findViewById(R.id.iv_huodong);
        iv_shangmen=(ImageView)findViewById(R.id.iv_shangmen);
        tv_qxneirong=(TextView)findViewById(R.id.tv_qxneirong);
        tv_pinglunshuliang=(TextView)findViewById(R.id.tv_pinglunshuliang);
        tv_yingyedizhi=(TextView)findViewById(R.id.tv_yingyedizhi);


        iv_fanhui.setOnClickListener(clickLis);
        iv_fenxiang.setOnClickListener(clickLis);
        iv_dianhua.setOnClickListener(clickLis);
        // Raises the back and share buttons above their siblings in the same parent so they stay
        // on top and clickable.
        iv_fanhui.bringToFront();
        iv_fenxiang.bringToFront();
        rl_pl=(RelativeLayout)findViewById(R.id.rl_pl);
        rl_pl.setOnClickListener(clickLis);


        // Runs last because its success callback writes into every view bound above.
        xinxiInit();
        // sc is assigned only inside the success callback, so this log can show null.
        Log.i("fffawdvf","=====sc======"+sc);
    }

    private void xinxiInit() {
        shop_id = getIntent().getStringExtra("id");
        // A null or empty token is normalized to "", so later key.equals calls never hit null and
        // the URL still carries key=.
        if (key==null||key.equals("")){
            key="";
        }
        Log.i("iiawdawii", "=======id==adapter====" + shop_id);
        // shop_id and key are concatenated into the query string without encoding.
        String url = "https://www.backend.example/Appv3/Shop/get_shop_details?shop_id=" + shop_id+"&page=1&key="+key;
        NetWorkUtils.newInstance(ShangJiaXiangQingActivity.this).apiCall(url, NetWorkUtils.API_POST, null, null, new APICallBack() {
            @Override
            public void apiOnFailure(String result) {
                Log.i("ssssa", "=====apiOnFailure======" + result);
            }

            @Override
            public void apiOnSuccess(String result) {
                Log.i("ssssa", "=====apiOnSuccess======" + result);
                gson = new Gson();
                // Parsing and all view updates share this one try, so a JsonSyntaxException or
                // NumberFormatException stops the remaining updates and is only printed.
                try {
                    final Ceshi c = gson.fromJson(result, Ceshi.class);
                    // tup is sized to the photo list and then filled with each entry's photo
                    // value.
                    tup = new String[c.getData().getPic().size()];
                    for (int i = 0; i < c.getData().getPic().size(); i++) {
                        tup[i] = c.getData().getPic().get(i).getPhoto();
                    }
                    // Called only after tup is filled, so the pager gets one page per photo.
                    getInit();
                    tv_mingcheng.setText(c.getData().getShop_name());
                    tv_qxneirong.setText(c.getData().getStore_intro());
                    tv_yingyeshijian.setText(c.getData().getBusiness_time());
                    tv_yingyedizhi.setText(c.getData().getAddr());
                    tv_pinglunshuliang.setText(c.getData().getEva_number());
                    // String.valueOf lets each flag be compared with "1" whatever type the getter
                    // returns.
                    String mianfei=String.valueOf(c.getData().getTaste_auth());
                    String yuyue=String.valueOf(c.getData().getAppointment());
                    String huodong=String.valueOf(c.getData().getActivity_auth());
                    String shangmen=String.valueOf(c.getData().getMaster_visiting());
                    tel=String.valueOf(c.getData().getTel());



                    sc=c.getData().getCurr_coll();
                    Log.i("awe","======="+sc);
                    // Only "N" and "Y" change the checkbox; any other value leaves its layout
                    // state.
                    if (sc.equals("N")) {
                        cb_shoucang.setChecked(false);
                        Log.i("fffawdvf","=====true======");
                    } else if (sc.equals("Y")) {
                       cb_shoucang.setChecked(true);
                        Log.i("fffawdvf","=====false======");
                    }

                    // 收藏
                    cb_shoucang.setOnCheckedChangeListener(collLis = new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            // key cannot be null here because xinxiInit replaced null with "".
                            // Both states send the same request, and the final checkbox state
                            // comes from the reply handled in ShouCang.
                            if (!key.equals("")&& key!=null) {
                                if (sc.equals("N")) {
                                    ShouCang();
                                } else if (sc.equals("Y")) {
                                    ShouCang();
                                }
                            }
                            else {
                                // Without a token the toggle is not sent; LoginActivity opens with
                                // the "shangjiaxiangqing" extra set to "0" and this screen
                                // finishes.
                                Log.i("awad","key===null");
                                Intent in=new Intent(ShangJiaXiangQingActivity.this, LoginActivity.class);
                                in.putExtra("shangjiaxiangqing","0");
                                startActivity(in);
                                finish();
                            }
                        }
                    });


                    // 服务列表
                    if (mianfei.equals("1")) {
                        iv_mianfei.setBackgroundResource(R.mipmap.mianfei2x);
                    } else
                        iv_mianfei.setBackgroundResource(R.mipmap.mianfeihui2x);

                    if (yuyue.equals("1")) {
                        iv_yuyue.setBackgroundResource(R.mipmap.yuyue2x);
                    } else
                        iv_yuyue.setBackgroundResource(R.mipmap.yuyuehei2x);

                    if (huodong.equals("1")) {
                        iv_huodong.setBackgroundResource(R.mipmap.huodong2x);
                    } else
                        iv_huodong.setBackgroundResource(R.mipmap.yajihui2x);

                    if (shangmen.equals("1")) {
                        iv_shangmen.setBackgroundResource(R.mipmap.xiangshangmen2x);
                    } else
                        iv_shangmen.setBackgroundResource(R.mipmap.xiangyishi2x);


                    // Levels "1" to "5" show that many stars, e.g. "3" shows iv1 to iv3; any other
                    // value changes no star.
                    String dengji = String.valueOf(c.getData().getStore_level());
                    if (dengji.equals("1")) {
                        iv1.setVisibility(View.VISIBLE);
                    } else if (dengji.equals("2")) {
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                    } else if (dengji.equals("3")) {
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        iv3.setVisibility(View.VISIBLE);
                    } else if (dengji.equals("4")) {
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        iv3.setVisibility(View.VISIBLE);
                        iv4.setVisibility(View.VISIBLE);
                    } else if (dengji.equals("5")) {
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        iv3.setVisibility(View.VISIBLE);
                        iv4.setVisibility(View.VISIBLE);
                        iv5.setVisibility(View.VISIBLE);
                    }

                    // Reviews are shown only when the nested status is "succ"; each entry is
                    // copied field by field into a new EvaDataBean for the adapter.
                    if (c.getData().getEva().getStatus().equals("succ")) {
                        List<EvaDataBean> evaDataBeanList = new ArrayList<>();
                        Log.i("=======", "=======aaaa" + c.getData().getEva().getEva_data().size());
                        for (int i = 0; i < c.getData().getEva().getEva_data().size(); i++) {
                            EvaDataBean evaDataBean = new EvaDataBean();
                            evaDataBean.setMember_name(c.getData().getEva().getEva_data().get(i).getMember_name());
                            evaDataBean.setAdd_time(c.getData().getEva().getEva_data().get(i).getAdd_time());
                            evaDataBean.setContent(c.getData().getEva().getEva_data().get(i).getContent());
                            evaDataBean.setEvaluate(c.getData().getEva().getEva_data().get(i).getEvaluate());
                            evaDataBean.setUser_level(c.getData().getEva().getEva_data().get(i).getUser_level());
                            evaDataBean.setImg_1(c.getData().getEva().getEva_data().get(i).getImg_1());
                            evaDataBean.setImg_2(c.getData().getEva().getEva_data().get(i).getImg_2());
                            evaDataBean.setImg_3(c.getData().getEva().getEva_data().get(i).getImg_3());
                            evaDataBean.setImg_4(c.getData().getEva().getEva_data().get(i).getImg_4());
                            evaDataBeanList.add(evaDataBean);
                        }
                        // A new adapter is built from the copied list on each successful response.
                        ShangJiaXiangQiangAdapter adapter = new ShangJiaXiangQiangAdapter(ShangJiaXiangQingActivity.this, evaDataBeanList);
                        gv_pinglun.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Builds one full-size ImageView per photo, wraps them with tup in ViewPagerAdapterUtil, adds
     * indicator dots, wires paging and starts the auto-advance timer.
     */
    private void getInit() {

        for (int i = 0; i < tup.length; i++) {
            ImageView img = new ImageView(ShangJiaXiangQingActivity.this);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setBackgroundResource(resid[i % resid.length]);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
            img.setLayoutParams(lp);
            views.add(img);
        }

        // The adapter receives the views and the photo strings together, so both must stay the
        // same length.
        adapterUtil = new ViewPagerAdapterUtil(views, tup);
        vp_list.setAdapter(adapterUtil);
        // Runs after the adapter is set so there is one dot per page for onPageSelected to index.
        initCircle();
        vp_list.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Becomes true when a drag settles onto another page, and false again at the start of
            // the next drag.
            boolean isScrolled = false;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // The dot at the selected position is disabled and every other dot enabled, so the
                // selected dot has its own drawable state.
                if (adapterUtil != null && linearContainerForCircle != null) {
                    for (int i = 0; i < views.size(); i++) {
                        if (position == i) {
                            linearContainerForCircle.getChildAt(i).setEnabled(false);
                        } else {
                            linearContainerForCircle.getChildAt(i).setEnabled(true);
                        }
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int status) {
                switch (status) {
                    // Idle after a drag that never settled means the user pulled past an end; with
                    // 3 pages, a pull past page 2 goes to page 0 and a pull before page 0 goes to
                    // page 2.
                    case ViewPager.SCROLL_STATE_IDLE: // wrap around at either end
                        if (vp_list.getCurrentItem() == vp_list.getAdapter().getCount() - 1 && !isScrolled) {
                            vp_list.setCurrentItem(0);
                        } else if (vp_list.getCurrentItem() == 0 && !isScrolled) {
                            vp_list.setCurrentItem(vp_list.getAdapter().getCount() - 1);
                        }
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        isScrolled = false;
                        break;

                    case ViewPager.SCROLL_STATE_SETTLING:
                        isScrolled = true;
                        break;
                }
            }

        });
        // The first automatic advance happens 5000 ms after the carousel is built; r then reposts
        // itself.
        handler.postDelayed(r, 5000);
    }

    private void initCircle() {
        // One dot per page view, held in arr_imgCircleData with the same index as the page.
        arr_imgCircleData = new ImageView[views.size()];

        for (int i = 0; i < views.size(); i++) {
            ImageView imageView = new ImageView(ShangJiaXiangQingActivity.this);
            // 20 by 20 in pixels, since LinearLayout.LayoutParams takes raw pixel sizes.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            imageView.setLayoutParams(params);
            imageView.setPadding(5, 2, 5, 2);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setBackgroundResource(R.drawable.viewpager_circle_bg);
            linearContainerForCircle.addView(imageView);
            arr_imgCircleData[i] = imageView;
            // Dot 0 starts disabled to match the pager's starting page 0.
            if (i == 0) {
                arr_imgCircleData[i].setEnabled(false);
            } else {
                arr_imgCircleData[i].setEnabled(true);
            }
            // A final copy of the loop index is captured, so each dot jumps the pager to its own
            // page.
            final int index = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vp_list.setCurrentItem(index);
                }
            });

        }
    }

    private View.OnClickListener clickLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back, share, phone and the review row all share this listener and are told apart by
            // view id.
            switch (v.getId()) {
                case R.id.iv_fanhui:
                    Log.i("ffff", "=====返回======");
                    finish();
                    break;
                case R.id.iv_fenxiang:
                    // Share only logs for now.
                    Log.i("ffff", "=====分享======");
                    break;
                case R.id.iv_dianhua:
                    // The confirm dialog shows tel; its call button sends ACTION_CALL, which on
                    // Android needs the CALL_PHONE permission.
                    AlertDialog.Builder builder = new AlertDialog.Builder(ShangJiaXiangQingActivity.this);
                    builder.setMessage(tel);
                    builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent=new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:"+tel));
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                           dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    break;
                case R.id.rl_pl:
                    // The review list also needs login; an empty key sends the user to
                    // LoginActivity and finishes this screen, otherwise PingLunActivity opens with
                    // the shop id.
                    if (key.equals("") || key == null) {
                        Log.i("awad","key===null");
                        Intent in=new Intent(ShangJiaXiangQingActivity.this, LoginActivity.class);
                        in.putExtra("shangjiaxiangqing","0");
                        startActivity(in);
                        finish();
                    }
                    else {
                        Intent in=new Intent(ShangJiaXiangQingActivity.this,PingLunActivity.class);
                        in.putExtra("shop_id",shop_id);
                        startActivity(in);
                    }
                    break;
            }

        }
    };

    /**
     * Moves the pager one page forward and wraps to 0 from the last page: with count 3, page 1
     * goes to 2 and page 2 (greater than 3 - 2) goes to 0. It then schedules itself again in 5000
     * ms.
     */
    private Runnable r = new Runnable() {
        @Override
        public void run() {
            int page = vp_list.getCurrentItem();
            if (page > adapterUtil.getCount() - 2) {
                page = 0;
            } else
                page++;

            vp_list.setCurrentItem(page);
            handler.postDelayed(r, 5000);
        }
    };

    @Override
    protected void onDestroy() {
        // Removes pending r callbacks so the timer stops driving the pager after the activity is
        // destroyed.
        handler.removeCallbacks(r);
        super.onDestroy();
    }


    /**
     * Sends the favourite request for this shop and key, then sets the checkbox from the returned
     * curr_status instead of trusting the local toggle.
     */
    private void ShouCang(){
        String url="https://www.backend.example/Appv3/Shopm/shop_coll?key="+key+"&shop_id="+shop_id;
        NetWorkUtils.newInstance(ShangJiaXiangQingActivity.this).apiCall(url, NetWorkUtils.API_POST, null, null, new APICallBack() {
            @Override
            public void apiOnFailure(String result) {
                Log.i("shoucang","==="+"no=="+result);
            }

            @Override
            public void apiOnSuccess(String result) {
                Log.i("shoucang","===result==="+"yes=="+result);
                Gson gson=new Gson();
                // This parse has no try, unlike the detail callback.
                SJShouCangBean sj = gson.fromJson(result, SJShouCangBean.class);
                String shoucang=sj.getCurr_status();
                // A non-"succ" reply leaves the checkbox as the user toggled it.
                if (sj.getStatus().equals("succ")){
                    // 先摘下监听, 按返回状态设置时不再发起收藏请求
                    cb_shoucang.setOnCheckedChangeListener(null);
                    if (shoucang.equals("N")){
                        cb_shoucang.setChecked(false);
                        Toast.makeText(ShangJiaXiangQingActivity.this, "取消收藏!", Toast.LENGTH_SHORT).show();
                    }
                    else if(shoucang.equals("Y")){
                        cb_shoucang.setChecked(true);
                        Toast.makeText(ShangJiaXiangQingActivity.this, "收藏成功!", Toast.LENGTH_SHORT).show();
                    }
                    // The saved listener is restored so the next user toggle sends a request
                    // again.
                    cb_shoucang.setOnCheckedChangeListener(collLis);
                }
            }
        });
    }
}
