/*
 * Shows a two-column staggered feed of posts fetched from a server, with pull-to-refresh, two tab
 * buttons that reload it, and scrolling that appends further pages. onCreateView binds the views
 * and ends by calling Init, which installs the grid layout, requests the first page and, once that
 * page parses, builds the adapter and registers the load-more listener. shuaxin replaces the shown
 * list with the first page again, and falls back to Init while no adapter exists yet. The page
 * number in use lives in the RecyclerView's tag: Init and shuaxin set it to page, and each
 * load-more step increments it before requesting. Every request sends the token read from shared
 * preferences as its key, and all three paths parse each item into a ShouYeEntity field by field
 * in the same way.
 */
package com.milanix.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrorel.alicx.loadmorerecycler.LoadMoreRecyclerView;
import com.dalrorel.alicx.loadmorerecycler.MyItemRecyclerViewAdapter;
import com.milanix.R;
import com.milanix.activity.BiaoQianActivity;
import com.milanix.activity.LoginActivity;
import com.milanix.entity.ShouYeEntity;
import com.milanix.httputils.APICallBack;
import com.milanix.httputils.NetWorkUtils;
import com.milanix.util.MoreWindow;
import com.milanix.util.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShouYeFragment extends Fragment {
    private ImageView biaoqian;
    private TextView tv_remen, tv_guanzhu;
    private ImageView show;
    private int mColumnCount = 0;
    private LoadMoreRecyclerView recyclerView;
    private MyItemRecyclerViewAdapter myItemRecyclerViewAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Sent by the first-page requests and copied into the list's tag; nothing in this class
     * reassigns it, so it stays 1 while the tag tracks the pages added by scrolling.
     */
    private int page = 1;
    /**
     * Replaced with a new instance on every Init call; the scroll listener always uses the one
     * currently installed.
     */
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Created lazily on the first tap of the publish button, then reused for every later tap.
     */
    private MoreWindow mMoreWindow;
    /**
     * Read once when the view is created and appended to every feed URL as key, so a login made
     * afterwards is not seen here until the view is rebuilt.
     */
    private String token;
    private static final String ARG_COLUMN_COUNT = "column-count";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.shouye_view_fragment, container, false);
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.list);
        biaoqian = (ImageView) view.findViewById(R.id.iv_biaoqian);
        tv_remen = (TextView) view.findViewById(R.id.tv_remen);
        tv_guanzhu = (TextView) view.findViewById(R.id.tv_guanzhu);
        show = (ImageView) view.findViewById(R.id.iv_show);
        // All four views share one listener, which chooses its action by view id.
        biaoqian.setOnClickListener(clickLis);
        show.setOnClickListener(clickLis);
        tv_remen.setOnClickListener(clickLis);
        tv_guanzhu.setOnClickListener(clickLis);
        recyclerView.setHasFixedSize(true);
        token = SharedPreferencesUtils.getString(getActivity(), "token");
        // The starting state highlights tv_remen and dims tv_guanzhu, the same styling the
        // tv_remen branch of clickLis applies.
        tv_remen.setBackgroundResource(R.drawable.shape_remen);
        tv_remen.setTextColor(Color.parseColor("#ffffff"));
        tv_guanzhu.setTextColor(Color.parseColor("#818181"));
        tv_guanzhu.setBackgroundResource(R.drawable.shape_2_guanzhu);
        // layoutManager is still null here; Init, called at the end of this method, sets it before
        // any scroll event can arrive.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With GAP_HANDLING_NONE items keep the column they were first placed in;
                // invalidating the span assignments on each scroll state change makes the grid
                // assign columns again on its next layout.
                layoutManager.invalidateSpanAssignments();
            }
        });
//    刷新
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        //刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The Handler is created on the main thread, so shuaxin runs there, one second
                // after the pull gesture, while the spinner keeps showing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shuaxin();
                    }

                }, 1000);
            }
        });
        // Init starts the first network request; the view is returned at once and the list fills
        // in when the response arrives.
        Init();
        return view;
    }

    /**
     * Reloads the first page into the existing adapter, resetting paging, and is shared by
     * pull-to-refresh and both tab buttons.
     */
    private void shuaxin() {
        // Until the first page has loaded there is no list to refresh: load it as the screen does.
        if (myItemRecyclerViewAdapter == null) {
            // Init never touches swipeRefreshLayout, so the spinner is stopped here before handing
            // over to it.
            swipeRefreshLayout.setRefreshing(false);
            Init();
            return;
        }
        // Since page is 1, this always asks for the first page, whatever the tag has reached.
        final String url = "https://www.app-server.example/Appv3/Xiangring/get_xiangring?page=" + page + "&key=" + token;
        NetWorkUtils.newInstance(getActivity()).apiCall(url, NetWorkUtils.API_POST, null, null, new APICallBack() {
            @Override
            public void apiOnFailure(String result) {
                Log.i("aaaa", "====失败=======" + result);
                // On failure only the spinner stops; the list and the tag keep their current
                // values.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void apiOnSuccess(String result) {
                Log.i("aaaa", "====成功=======" + result);
                // The spinner stops for every success response, including those whose status is
                // not succ or whose body fails to parse.
                swipeRefreshLayout.setRefreshing(false);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // Only a status of succ is processed; any other status leaves the list exactly
                    // as it was.
                    if (jsonObject.getString("status").equals("succ")) {
                        JSONArray json = jsonObject.getJSONArray("data");
                        List<ShouYeEntity> list = new ArrayList<ShouYeEntity>();
                        // getString throws JSONException when a key is missing, so one incomplete
                        // item sends control to the catch block and the whole response is dropped,
                        // leaving the list unchanged.
                        for (int i = 0; i < json.length(); i++) {
                            JSONObject jsonObject1 = (JSONObject) json.get(i);
                            ShouYeEntity shouYeEntity = new ShouYeEntity();
                            shouYeEntity.setKuan(jsonObject1.getString("image_1_width"));
                            shouYeEntity.setGao(jsonObject1.getString("image_1_height"));
                            shouYeEntity.setImg(jsonObject1.getString("image_1"));
                            shouYeEntity.setTitle(jsonObject1.getString("title"));
                            shouYeEntity.setName(jsonObject1.getString("member_name"));
                            shouYeEntity.setZan(jsonObject1.getString("i_like"));
                            shouYeEntity.setShoucang(jsonObject1.getString("collection"));
                            shouYeEntity.setTouxiang(jsonObject1.getString("user_face"));
                            shouYeEntity.setPinglun(jsonObject1.getString("comment_count"));
                            shouYeEntity.setCounttu(jsonObject1.getString("image_count"));
                            shouYeEntity.setProperty(jsonObject1.getString("property"));
                            shouYeEntity.setComment_number(jsonObject1.getString("comment_number"));
                            shouYeEntity.setId(jsonObject1.getString("id"));
                            Log.i("ringid", "id2===" + jsonObject1.getString("id"));
                            list.add(shouYeEntity);
                        }
                        // Page one takes the place of the list shown, so load-more starts over from it.
                        myItemRecyclerViewAdapter.setData(list);
                        // Resetting the tag to page means the next load-more request asks for page
                        // 2 again.
                        recyclerView.setTag(page);
                        // Passing true reopens load-more after an earlier empty or failed page
                        // reported false.
                        recyclerView.notifyMoreFinish(true);
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Installs the grid and loads the first page; on success it creates the adapter and the
     * load-more chain, so it runs again whenever shuaxin finds no adapter.
     */
    private void Init() {
        // Two columns laid out vertically, so items fill alternating columns from top to bottom.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Items are never moved between columns to close gaps on their own; the scroll listener's
        // invalidateSpanAssignments calls take care of that.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        Log.i("gsefe","===token===="+"首页加载");
        final String url = "https://www.app-server.example/Appv3/Xiangring/get_xiangring?page=" + page + "&key=" + token;
        NetWorkUtils.newInstance(getActivity()).apiCall(url, NetWorkUtils.API_POST, null, null, new APICallBack() {
            @Override
            public void apiOnFailure(String result) {
                // Only a log on failure: myItemRecyclerViewAdapter stays null, so the next refresh
                // or tab tap goes back through Init.
                Log.i("aaaa", "====失败=======" + result);
            }

            @Override
            public void apiOnSuccess(String result) {

                Log.i("aaaa", "====成功=======" + result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getString("status").equals("succ")) {
                        JSONArray json = jsonObject.getJSONArray("data");
                        List<ShouYeEntity> list = new ArrayList<ShouYeEntity>();

                        for (int i = 0; i < json.length(); i++) {
                            JSONObject jsonObject1 = (JSONObject) json.get(i);
                            ShouYeEntity shouYeEntity = new ShouYeEntity();
                            shouYeEntity.setKuan(jsonObject1.getString("image_1_width"));
                            shouYeEntity.setGao(jsonObject1.getString("image_1_height"));
                            shouYeEntity.setImg(jsonObject1.getString("image_1"));
                            shouYeEntity.setTitle(jsonObject1.getString("title"));
                            shouYeEntity.setName(jsonObject1.getString("member_name"));
                            shouYeEntity.setZan(jsonObject1.getString("i_like"));
                            shouYeEntity.setShoucang(jsonObject1.getString("collection"));
                            shouYeEntity.setTouxiang(jsonObject1.getString("user_face"));
                            shouYeEntity.setPinglun(jsonObject1.getString("comment_count"));
                            shouYeEntity.setCounttu(jsonObject1.getString("image_count"));
                            shouYeEntity.setProperty(jsonObject1.getString("property"));
                            shouYeEntity.setComment_number(jsonObject1.getString("comment_number"));
                            shouYeEntity.setId(jsonObject1.getString("id"));
                            Log.i("ringid", "id2===" + jsonObject1.getString("id"));
                            list.add(shouYeEntity);

                        }
                        // The adapter exists only after a successful first page, and shuaxin
                        // relies on that to tell whether the list has loaded yet.
                        myItemRecyclerViewAdapter = new MyItemRecyclerViewAdapter(list, getActivity());
                        myItemRecyclerViewAdapter.switchMode(true);
                        recyclerView.setAdapter(myItemRecyclerViewAdapter);
                        recyclerView.setAutoLoadMoreEnable(true);
                        //当前页码存放在tag中
                        recyclerView.setTag(page);
                        //加载更多
                        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {

                            @Override
                            public void onLoadMore() {

                                // Posting on the view runs the request on the UI thread one second
                                // after the list reports its end was reached.
                                recyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The tag holds an Integer, so it is read back through its
                                        // string form; for example tag 1 gives num 2, the tag
                                        // becomes 2 and the URL below asks for page=2.
                                        int num = Integer.parseInt(recyclerView.getTag().toString());
                                        // The tag is advanced before the request is sent and is
                                        // not changed again on failure, so the next attempt asks
                                        // for the page after this one.
                                        recyclerView.setTag(++num);
                                        final String uurl = "https://www.app-server.example/Appv3/Xiangring/get_xiangring?page=" + recyclerView.getTag() + "&key=" + token;
                                        Log.i("gsefe","===token===="+"刷新");
                                        NetWorkUtils.newInstance(getActivity()).apiCall(uurl, NetWorkUtils.API_POST, null, null, new APICallBack() {
                                            @Override
                                            public void apiOnFailure(String result) {
                                                Log.i("aaaa", "====失败=======" + result);
                                                swipeRefreshLayout.setRefreshing(false);
                                                // false ends this load-more round without reporting
                                                // that more data follows.
                                                recyclerView.notifyMoreFinish(false);
                                                recyclerView.getAdapter().notifyDataSetChanged();
                                            }

                                            @Override
                                            public void apiOnSuccess(String result) {
                                                Log.i("aaaa", "====成功=======" + result);
                                                JSONObject jsonObject = null;
                                                try {
                                                    jsonObject = new JSONObject(result);
                                                    if (jsonObject.getString("status").equals("succ")) {
                                                        JSONArray json = jsonObject.getJSONArray("data");
                                                        List<ShouYeEntity> list = new ArrayList<ShouYeEntity>();
                                                        for (int i = 0; i < json.length(); i++) {
                                                            JSONObject jsonObject1 = (JSONObject) json.get(i);
                                                            ShouYeEntity shouYeEntity = new ShouYeEntity();
                                                            shouYeEntity.setKuan(jsonObject1.getString("image_1_width"));
                                                            shouYeEntity.setGao(jsonObject1.getString("image_1_height"));
                                                            shouYeEntity.setImg(jsonObject1.getString("image_1"));
                                                            shouYeEntity.setTitle(jsonObject1.getString("title"));
                                                            shouYeEntity.setName(jsonObject1.getString("member_name"));
                                                            shouYeEntity.setZan(jsonObject1.getString("i_like"));
                                                            shouYeEntity.setShoucang(jsonObject1.getString("collection"));
                                                            shouYeEntity.setTouxiang(jsonObject1.getString("user_face"));
                                                            shouYeEntity.setPinglun(jsonObject1.getString("comment_count"));
                                                            shouYeEntity.setCounttu(jsonObject1.getString("image_count"));
                                                            shouYeEntity.setProperty(jsonObject1.getString("property"));
                                                            shouYeEntity.setComment_number(jsonObject1.getString("comment_number"));
                                                            shouYeEntity.setId(jsonObject1.getString("id"));
                                                            Log.i("ringid", "id===" + jsonObject1.getString("id"));
                                                            list.add(shouYeEntity);
                                                        }
                                                        // The spinner is stopped here as well, in case a
                                                        // pull-to-refresh started while this page was
                                                        // loading.
                                                        swipeRefreshLayout.setRefreshing(false);
                                                        // addDatas appends to the existing items, unlike
                                                        // shuaxin's setData, which replaces them.
                                                        myItemRecyclerViewAdapter.addDatas(list);
                                                        // An empty data array passes false; for example, if
                                                        // page 5 returns [] the list reports no more data,
                                                        // and load-more stays closed until shuaxin passes
                                                        // true again.
                                                        recyclerView.notifyMoreFinish(list.size() > 0);
                                                        recyclerView.getAdapter().notifyDataSetChanged();

                                                    } else {
                                                        // A status other than succ ends the round the same
                                                        // way a failed request does.
                                                        swipeRefreshLayout.setRefreshing(false);
                                                        recyclerView.notifyMoreFinish(false);
                                                        recyclerView.getAdapter().notifyDataSetChanged();

                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    // A parse error also ends the round with false;
                                                    // unlike the other paths, no data-set change is
                                                    // signalled here.
                                                    recyclerView.notifyMoreFinish(false);
                                                }
                                            }
                                        });
                                    }
                                }, 1000);

                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Switches tab styling, opens the BiaoQianActivity screen, or shows the publish window,
     * depending on which view was tapped.
     */
    private View.OnClickListener clickLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_remen:
                    // Mirrors the tv_guanzhu branch with the colours swapped, so exactly one tab
                    // shows the white text.
                    tv_remen.setBackgroundResource(R.drawable.shape_remen);
                    tv_remen.setTextColor(Color.parseColor("#ffffff"));
                    tv_guanzhu.setTextColor(Color.parseColor("#818181"));
                    tv_guanzhu.setBackgroundResource(R.drawable.shape_2_guanzhu);
                    // Both tabs call shuaxin, and its request carries no tab value, so each tab
                    // reloads the same first page.
                    shuaxin();
                    break;
                case R.id.tv_guanzhu:
                    tv_guanzhu.setBackgroundResource(R.drawable.shape_guanzhu);
                    tv_guanzhu.setTextColor(Color.parseColor("#ffffff"));
                    tv_remen.setBackgroundResource(R.drawable.shape_2_remen);
                    tv_remen.setTextColor(Color.parseColor("#818181"));
                    shuaxin();
                    break;
                case R.id.iv_biaoqian:
                    Intent in = new Intent(getActivity(), BiaoQianActivity.class);
                    startActivity(in);
                    break;
                case R.id.iv_show:
                    // Read again on each tap, unlike the field, so a login finished after the view
                    // was built is seen here.
                    String token = SharedPreferencesUtils.getString(getActivity(), "token");
                    // Only a null token routes to the login screen; any stored value opens the
                    // publish window.
                    if (token != null) {
                        showMoreWindow(v);
                    } else {
                        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                        loginIntent.putExtra("youshangjiao", "0");
                        startActivity(loginIntent);
                    }

                    break;
                default:
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 弹出发布窗口
     */
    private void showMoreWindow(View v) {
        // init runs only once, when the window is first created; later taps only show it again.
        if (mMoreWindow == null) {
            mMoreWindow = new MoreWindow(getActivity());
            mMoreWindow.init();
        }
        mMoreWindow.showMoreWindow(v, 100);
    }

    /**
     * Formats the current time with the given pattern, building a new SimpleDateFormat on each
     * call with the default locale and time zone; a null pattern throws NullPointerException and
     * an invalid one throws IllegalArgumentException.
     */
    public static final String getFormatDateString(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date());
    }
}
