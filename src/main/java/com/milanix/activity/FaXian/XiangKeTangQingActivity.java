/*
 * Shows a paged list of XRXS items fetched from the placid_lake endpoint with type=2, and loads
 * further pages as the user scrolls. Init sets a one-column layout manager and requests page 1. On
 * a "succ" reply it builds the XiangKeTangAdapter, enables auto load-more and stores the page
 * number in the RecyclerView's tag. Each load-more waits one second, raises the tag, requests that
 * page and appends the result through addDatas. Later pages depend on the adapter and tag set by
 * the first success, so load-more only exists after that reply.
 */
package com.milanix.activity.FaXian;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dalrorel.alicx.loadmorerecycler.LoadMoreRecyclerView;
import com.milanix.R;
import com.milanix.entity.XRXS;
import com.milanix.entity.XRXSBean;
import com.milanix.httputils.APICallBack;
import com.milanix.httputils.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

public class XiangKeTangQingActivity extends Activity{
    private SwipeRefreshLayout swipeRefreshLayout; // 刷新组件
    private LoadMoreRecyclerView recyclerView;  // 展示列表的组件
    private ImageView iv_gerenback;
    private XiangKeTangAdapter xiangKeTangAdapter;
    /**
     * Only used for the first request; later pages are counted in the RecyclerView's tag, so this
     * field stays 1.
     */
    private int page = 1;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiangketang);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.list1);
        iv_gerenback = (ImageView) findViewById(R.id.iv_gerenback);
        iv_gerenback.setOnClickListener(clickLis);
        recyclerView .setHasFixedSize(true);
        // 实例化 SwipeRefreshLayout 组件
        swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.refresh_layout);
        // 设置下拉刷新的监听
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull to refresh only hides the spinner; no data is requested again.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        Init();

    }
    private void Init(){
        // One span in vertical orientation gives a single-column list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the layout manager does not move items to close gaps between
        // spans.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        String url = "http://www.appserver.example/Appv3/discovery/placid_lake?type=2&page="+page;
        NetWorkUtils.newInstance(this).apiCall(url, NetWorkUtils.API_POST, null, null, new APICallBack() {
            @Override
            public void apiOnFailure(String result) {
                Log.i("aaaa","====失败======="+result);
            }

            @Override
            public void apiOnSuccess(String result) {

                Log.i("ccccacac","====成功======="+result);

                gson=new Gson();
                try {
                    XRXSBean xrxsBean = gson.fromJson(result, XRXSBean.class);
                    // A status of "empty" reaches the else-if branch, which sets no adapter, so
                    // the list stays blank and load-more is never registered.
                    if (xrxsBean.getStatus().equals("succ")){
                        // Copies five fields of each entry (id, browsing times, content type,
                        // title and title image) into new XRXS objects for the adapter.
                        List<XRXS> dList = new ArrayList<>();
                for (int i=0;i<xrxsBean.getData().size();i++) {
                    XRXS xrxs = new XRXS();
                    xrxs.setId(xrxsBean.getData().get(i).getId());
                    xrxs.setBrowsing_times(xrxsBean.getData().get(i).getBrowsing_times());
                    xrxs.setContent_type(xrxsBean.getData().get(i).getContent_type());
                    xrxs.setTitle(xrxsBean.getData().get(i).getTitle());
                    xrxs.setTitle_image(xrxsBean.getData().get(i).getTitle_image());
                    dList.add(xrxs);
                }
                        // Every later page is appended to this instance.
                        xiangKeTangAdapter = new XiangKeTangAdapter(dList,XiangKeTangQingActivity.this);
                        xiangKeTangAdapter.switchMode(true);
                        recyclerView.setAdapter(xiangKeTangAdapter);
                        recyclerView.setAutoLoadMoreEnable(true);
                        // Stores the current page as an Integer; load-more parses its string form
                        // to get the next number.
                        recyclerView.setTag(page);
                        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                // Waits 1000 ms before fetching the next page.
                                recyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // For example, tag 1 becomes 2 and page 2 is requested.
                                        // The tag is raised before the request, so the next
                                        // load-more asks for page 3 whatever this one returned.
                                        int tag =Integer.parseInt(recyclerView.getTag().toString())+1;
                                        recyclerView.setTag(tag);
                                        String uurl = "http://www.appserver.example/Appv3/discovery/placid_lake?type=2&page="+recyclerView.getTag();
                                        NetWorkUtils.newInstance(XiangKeTangQingActivity.this).apiCall(uurl, NetWorkUtils.API_POST, null, null, new APICallBack() {
                                            @Override
                                            public void apiOnFailure(String result) {
                                                Log.i("aaaa","====失败======="+result);
                                                swipeRefreshLayout.setRefreshing(false);
                                                // Passing false tells the list there is no more data
                                                // after a failed request.
                                                recyclerView.notifyMoreFinish(false);
                                                recyclerView.getAdapter().notifyDataSetChanged();
                                            }

                                            @Override
                                            public void apiOnSuccess(String result) {

                                                Log.i("aaaawdawda","====成功======="+result);

                                                gson=new Gson();
                                                XRXSBean xrxsBean = null;
                                                // Here a parse error is only printed and leaves
                                                // xrxsBean null, which the check below treats like a
                                                // non-"succ" status.
                                                try {
                                                    xrxsBean = gson.fromJson(result, XRXSBean.class);
                                                } catch (JsonSyntaxException e) {
                                                    e.printStackTrace();
                                                }
                                                // "succ".equals(...) gives false instead of throwing
                                                // when the status is null.
                                                if (xrxsBean != null && "succ".equals(xrxsBean.getStatus())){
                                                    List<XRXS> dList = new ArrayList<>();
                                                    for (int i=0;i<xrxsBean.getData().size();i++) {
                                                        XRXS xrxs = new XRXS();
                                                        xrxs.setId(xrxsBean.getData().get(i).getId());
                                                        xrxs.setBrowsing_times(xrxsBean.getData().get(i).getBrowsing_times());
                                                        xrxs.setContent_type(xrxsBean.getData().get(i).getContent_type());
                                                        xrxs.setTitle(xrxsBean.getData().get(i).getTitle());
                                                        xrxs.setTitle_image(xrxsBean.getData().get(i).getTitle_image());
                                                        dList.add(xrxs);
                                                    }
                                                    swipeRefreshLayout.setRefreshing(false);
                                                        // addDatas adds this page's items after the earlier
                                                        // ones.
                                                        xiangKeTangAdapter.addDatas(dList);
                                                    // An empty page passes false, so an empty reply ends
                                                    // paging; a page with any items passes true.
                                                    recyclerView.notifyMoreFinish(dList.size()> 0);
                                                    recyclerView.getAdapter().notifyDataSetChanged();
                                                }else {

                                                    // Any other status stops the spinner and reports no
                                                    // more data, the same as a failed request.
                                                    swipeRefreshLayout.setRefreshing(false);
                                                    recyclerView.notifyMoreFinish(false);
                                    recyclerView.getAdapter().notifyDataSetChanged();
                                                }
                                            }
                                        });
                                    }
                                }, 1000);
                            }
                        });

                    }else if (xrxsBean.getStatus().equals("empty")){
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // Only a malformed first reply shows this toast; a failed first request is
                    // just logged.
                    Toast.makeText(XiangKeTangQingActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    /**
     * Closes the activity when the back image is tapped; other views fall through to the empty
     * default.
     */
    private View.OnClickListener clickLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_gerenback:
                    finish();
                    break;

                default:
                    break;
            }

        }
    };
}
