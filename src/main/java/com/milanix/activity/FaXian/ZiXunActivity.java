/*
 * Shows a news list whose first page supplies a featured header item and the opening list items.
 * onCreate binds views in kj, and kj calls Init, which sets up the refresh control and a
 * single-column layout and then requests page 1. Only a successful first page with a "succ" list
 * section creates the adapter and installs the load-more listener. Each later load waits one
 * second, advances the page number stored in the recycler view's tag and appends the returned
 * items. Pulling to refresh only stops the indicator and loads nothing.
 */
package com.milanix.activity.FaXian;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dalrorel.alicx.loadmorerecycler.LoadMoreRecyclerView;
import com.milanix.R;
import com.milanix.adapter.ZiXunAdapter;
import com.milanix.entity.XiangZiXunBean;
import com.milanix.entity.XiangZiXunEntity;
import com.milanix.httputils.APICallBack;
import com.milanix.httputils.NetWorkUtils;
import com.milanix.util.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯
 */

public class ZiXunActivity extends Activity {
    /**
     * Replaced by a new instance in each success callback; it holds no state between requests.
     */
    private Gson gson;
    private ImageView iv_zixunback;
    /**
     * Created once from the first page; later pages append to this same adapter.
     */
    private ZiXunAdapter ziXunAdapter;
    private TextView tv_title, tv_sj, tv_cishu;
    private ImageView tv_tu;
    private LoadMoreRecyclerView recyclerView;
    /**
     * Used only for the first request and as the tag's starting value; the tag, not this field,
     * tracks later pages.
     */
    private int page=1;
    /**
     * Never assigned in this class.
     */
    private View headerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    private View.OnClickListener clickLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_zixunback:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zixun);
        kj();
    }


    private void kj() {
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.list_viewzixun);
        iv_zixunback = (ImageView) findViewById(R.id.iv_zixunback);
        iv_zixunback.setOnClickListener(clickLis);
        tv_tu = (ImageView) findViewById(R.id.tv_tu);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_sj = (TextView) findViewById(R.id.tv_sj);
        tv_cishu = (TextView) findViewById(R.id.tv_cishu);
        Init();
    }

    private void Init() {
        swipeRefreshLayout =(SwipeRefreshLayout)findViewById(R.id.refresh_layout_shuaxin);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);//是否在刷新
            }
        });

        // One span vertically makes the staggered manager behave as a plain single-column list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the manager from moving items to close gaps between spans, which
        // a single span does not produce anyway.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);



        String url = "http://api.example/Appv3/discovery/no_proof?page="+page;
        NetWorkUtils.newInstance(ZiXunActivity.this).apiCall(url, NetWorkUtils.API_POST, null, null, new APICallBack() {
            @Override
            public void apiOnFailure(String result) {
                // A failed first request is only logged: no toast, no list and no load-more
                // listener.
                Log.i("aaaa", "====失败=======" + result);
            }

            @Override
            public void apiOnSuccess(final String result) {
                Log.i("aaaa", "====成功=======" + result);
                gson = new Gson();
                try {
                    final XiangZiXunBean xiangZiXunBean = gson.fromJson(result, XiangZiXunBean.class);
                    // Each section carries its own status, so the header and list can succeed or
                    // fail independently.
                    if (xiangZiXunBean.getTitle().getStatus().equals("succ")) {
                        ImageLoaderUtils.ImageUtils(xiangZiXunBean.getTitle().getData().getTitle_image(), tv_tu);// 头部图
                        tv_title.setText(xiangZiXunBean.getTitle().getData().getTitle());//标题
                        tv_sj.setText(xiangZiXunBean.getTitle().getData().getAdd_time());//时间
                        tv_cishu.setText(xiangZiXunBean.getTitle().getData().getBrowsing_times());//次数
                    }
                    if (xiangZiXunBean.getOrdinary().getStatus().equals("succ")) {
                        List<XiangZiXunEntity> ziXunlist = new ArrayList<>();
                        for (int i = 0; i < xiangZiXunBean.getOrdinary().getData().size(); i++) {
                            XiangZiXunEntity xiang = new XiangZiXunEntity();
                            xiang.setTitle_image(xiangZiXunBean.getOrdinary().getData().get(i).getTitle_image());
                            xiang.setTitle(xiangZiXunBean.getOrdinary().getData().get(i).getTitle());
                            xiang.setBrowsing_times(xiangZiXunBean.getOrdinary().getData().get(i).getBrowsing_times());
                            xiang.setAdd_time(xiangZiXunBean.getOrdinary().getData().get(i).getAdd_time());
                            xiang.setId(xiangZiXunBean.getOrdinary().getData().get(i).getId());//id
                            xiang.setImg_1(xiangZiXunBean.getOrdinary().getData().get(i).getImg_1());//图片1
                            xiang.setImg_2(xiangZiXunBean.getOrdinary().getData().get(i).getImg_2());//图片2
                            xiang.setImg_3(xiangZiXunBean.getOrdinary().getData().get(i).getImg_3());//图片3
                            ziXunlist.add(xiang);
                        }
                        // The adapter is created only here, so load-more callbacks can only run
                        // once this has happened.
                        ziXunAdapter = new ZiXunAdapter(ziXunlist, ZiXunActivity.this);
                        ziXunAdapter.switchMode(true);
                        recyclerView.setAdapter(ziXunAdapter);
                        recyclerView.setAutoLoadMoreEnable(true);//是否加载更多
                        // Stores the current page (1) on the view; onLoadMore reads and increments
                        // it.
                        recyclerView.setTag(page);
                        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                // Waits 1000 ms before asking for the next page.
                                recyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // toString then parseInt reads the boxed Integer back;
                                        // e.g. tag 1 becomes 2 and page 2 is requested.
                                        int num=Integer.parseInt(recyclerView.getTag().toString());
                                        // The tag is advanced before the request, so the next load
                                        // asks for the following page whether or not this one
                                        // arrives.
                                        recyclerView.setTag(num+1);
                                        String uurl = "http://api.example/Appv3/discovery/no_proof?page="+recyclerView.getTag();
                                        NetWorkUtils.newInstance(ZiXunActivity.this).apiCall(uurl, NetWorkUtils.API_POST, null, null, new APICallBack() {
                                            @Override
                                            public void apiOnFailure(String result) {
                                                Log.i("aaaa", "====失败=======" + result);
                                                // 停止刷新
                                                swipeRefreshLayout.setRefreshing(false);
                                                // false is passed after a failed request, the same
                                                // value as a page that brings no items.
                                                recyclerView.notifyMoreFinish(false);
                                                // 数据处理完以后，要更新UI
                                                recyclerView.getAdapter().notifyDataSetChanged();
                                            }

                                            @Override
                                            public void apiOnSuccess(String result) {
                                                Log.i("aaaa", "====成功=======" + result);
                                                gson = new Gson();
                                                XiangZiXunBean xiangZiXunMore = null;
                                                try {
                                                    xiangZiXunMore = gson.fromJson(result, XiangZiXunBean.class);
                                                } catch (JsonSyntaxException e) {
                                                    e.printStackTrace();
                                                }
                                                // A later page that does not parse, or whose list
                                                // section is missing or not "succ", is treated like a
                                                // failure: nothing is appended.
                                                if (xiangZiXunMore != null && xiangZiXunMore.getOrdinary() != null && "succ".equals(xiangZiXunMore.getOrdinary().getStatus())) {
                                                    List<XiangZiXunEntity> ziXunBeanList = new ArrayList<>();
                                                    for (int i = 0; i < xiangZiXunMore.getOrdinary().getData().size(); i++) {
                                                        XiangZiXunEntity xiang = new XiangZiXunEntity();
                                                        xiang.setTitle_image(xiangZiXunMore.getOrdinary().getData().get(i).getTitle_image());
                                                        xiang.setTitle(xiangZiXunMore.getOrdinary().getData().get(i).getTitle());
                                                        xiang.setBrowsing_times(xiangZiXunMore.getOrdinary().getData().get(i).getBrowsing_times());
                                                        xiang.setAdd_time(xiangZiXunMore.getOrdinary().getData().get(i).getAdd_time());
                                                        xiang.setId(xiangZiXunMore.getOrdinary().getData().get(i).getId());//id
                                                        xiang.setImg_1(xiangZiXunMore.getOrdinary().getData().get(i).getImg_1());//图片1
                                                        xiang.setImg_2(xiangZiXunMore.getOrdinary().getData().get(i).getImg_2());//图片2
                                                        xiang.setImg_3(xiangZiXunMore.getOrdinary().getData().get(i).getImg_3());//图片3
                                                        ziXunBeanList.add(xiang);
                                                    }
                                                    // 停止刷新
                                                    swipeRefreshLayout.setRefreshing(false);
                                                    ziXunAdapter.addDatas(ziXunBeanList);
                                                    // Passes true only when this page brought at least
                                                    // one item; an empty page passes false.
                                                    recyclerView.notifyMoreFinish(ziXunBeanList.size() > 0);
                                                    // 数据处理完以后，要更新UI
                                                    recyclerView.getAdapter().notifyDataSetChanged();

                                                } else {
                                                    // 停止刷新
                                                    swipeRefreshLayout.setRefreshing(false);
                                                    recyclerView.notifyMoreFinish(false);

                                                    // 数据处理完以后，要更新UI
                                                    recyclerView.getAdapter().notifyDataSetChanged();


                                                }
                                            }
                                        });
                                    }
                                }, 1000);

                            }
                        });
                    }

                } catch (JsonSyntaxException e) {
                    // A malformed first response is printed and reported. The screen keeps no list
                    // and no paging.
                    e.printStackTrace();
                    // Because the toast is shown only here, a reply that parses but whose sections
                    // are not "succ" leaves the screen empty without any message.
                    Toast.makeText(ZiXunActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
