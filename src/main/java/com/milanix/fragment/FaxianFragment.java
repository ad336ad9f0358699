/*
 * Builds a pull-to-refresh list whose header holds an image carousel with page dots and four image
 * buttons. onCreateView wires the buttons, then makes two API_POST calls through NetWorkUtils. On
 * success, the first builds the carousel pages and dots and starts a five-second auto-advance
 * loop. The second creates the list adapter, attaches the header and sets an item click that
 * starts FaXianXiangQingActivity with the entry's id. A pull repeats the list call and refills the
 * same list in place, and onDestroyView stops the auto-advance loop.
 */
package com.milanix.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.milanix.R;
import com.milanix.activity.FaXian.XiangKeTangQingActivity;
import com.milanix.activity.FaXian.ZiXunActivity;
import com.milanix.activity.FaXianXiangQingActivity;
import com.milanix.activity.XiangRenXiangShiXiangQingActivity;
import com.milanix.adapter.FaXianListViewAdapter;
import com.milanix.base.FaXianEntity;
import com.milanix.entity.FaXianBean;
import com.milanix.entity.FaXianLunBoBean;
import com.milanix.httputils.APICallBack;
import com.milanix.httputils.NetWorkUtils;
import com.milanix.util.ViewPagerAdapterUtil;
import com.milanix.util.myDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the platform android.app.Fragment; getActivity() supplies the Context for every view,
 * Intent, dialog and network call below.
 */
public class FaxianFragment extends Fragment {
    private ViewPager vp_list;
    private LinearLayout linearContainerForCircle;
    /**
     * Created with the fragment, so it runs tasks on the Looper of the constructing thread; it
     * carries autoScrollTask, which onDestroyView removes.
     */
    private Handler handler = new Handler();
    /**
     * Starts empty; loadCarousel replaces it with one URL per carousel item, and getInit builds
     * one page per entry.
     */
    private String[] imageUrls = new String[]{};
    private ImageView[] arr_imgCircleData;
    private ViewPagerAdapterUtil adapterUtil;

    private ImageView tv_xiangrenxiangshi, iv_xiangketang, iv_qiandao, iv_xiangzixun;

    private SwipeRefreshLayout swipeRefreshLayout;
    private FaXianListViewAdapter faXianAdapter;
    /**
     * Assigned by the first successful faxianInit response; shuaxin only refills this list and
     * never reassigns it.
     */
    private List<FaXianEntity> faXianEntities;
    private ListView listView;
    private Gson gson;
    /**
     * Inflated with no parent and added to the list only in faxianInit's success callback, so the
     * carousel and the four buttons appear only after the list request succeeds.
     */
    private View headerView;


    /**
     * Shared by the four header images, with one case per view id: three start an activity, and
     * iv_qiandao shows R.layout.dialog through myDialog.
     */
    private View.OnClickListener clickLis = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_xiangrenxiangshi:
                    Intent intent = new Intent(getActivity(), XiangRenXiangShiXiangQingActivity.class);
                    startActivity(intent);
                    break;
                case R.id.iv_xiangketang:
                    Intent intent2 = new Intent(getActivity(), XiangKeTangQingActivity.class);
                    startActivity(intent2);
                    break;
                case R.id.iv_xiangzixun:
                    Intent intent3 = new Intent(getActivity(), ZiXunActivity.class);
                    startActivity(intent3);
                    break;
                case R.id.iv_qiandao:
                    Log.i("breakbreak", "breakbreakbreak");
                    new myDialog(getActivity()).showDialog(R.layout.dialog);
                    break;
            }
        }
    };
    private String adv_pic;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.faxian_view_fragment, container, false);

        headerView = inflater.inflate(R.layout.faxian_tou_item, null);
        tv_xiangrenxiangshi = (ImageView) headerView.findViewById(R.id.tv_xiangrenxiangshi);
        iv_xiangketang = (ImageView) headerView.findViewById(R.id.iv_xiangketang);
        iv_qiandao = (ImageView) headerView.findViewById(R.id.iv_qiandao);
        iv_xiangzixun = (ImageView) headerView.findViewById(R.id.iv_xiangzixun);


        iv_qiandao.setOnClickListener(clickLis);
        iv_xiangzixun.setOnClickListener(clickLis);
        iv_xiangketang.setOnClickListener(clickLis);
        tv_xiangrenxiangshi.setOnClickListener(clickLis);

        if (listView != null) {
            listView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setEnabled(listView.getScrollY() == 0);
                    }
                }
            });
        }


        // These come from headerView, not the fragment layout, and must be set before
        // loadCarousel, because its success path reaches getInit and initCircle, which use both.
        vp_list = (ViewPager) headerView.findViewById(R.id.viewPager);
        linearContainerForCircle = (LinearLayout) headerView.findViewById(R.id.viewGroup);


        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout_shuaxin);
        listView = (ListView) view.findViewById(R.id.list_view);


        loadCarousel();

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits one second before requesting. Both callbacks call setRefreshing(false).
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shuaxin();
                    }
                }, 1000);
            }
        });


        // First list load; later refreshes call shuaxin on the same URL, which changes the list
        // only after this call has created the adapter.
        faxianInit();


        return view;
    }

    /**
     * Repeats the faxianInit request, but merges the new entries into the existing data instead of
     * building a new adapter.
     */
    private void shuaxin() {

        String url = "http://www.discovery-host.example/Appv3/discovery/placid_lake";
        NetWorkUtils.newInstance(getActivity()).apiCall(url, NetWorkUtils.API_POST, null, null, new APICallBack() {
            @Override
            public void apiOnFailure(String result) {
                Log.i("aaaa", "====失败=======" + result);
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(getActivity(), "刷新失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void apiOnSuccess(String result) {
                Log.i("aaaaaab", "====成功=======" + result);
                gson = new Gson();
                FaXianBean faXianBean = gson.fromJson(result, FaXianBean.class);
                // A local list that shadows the field; clear and addAll copy it into the field, so
                // the field stays the object that faxianInit handed to the adapter constructor.
                final List<FaXianEntity> faXianEntities = new ArrayList<>();
                for (int i = 0; i < faXianBean.getData().size(); i++) {
                    FaXianEntity faXianEntity = new FaXianEntity();
                    faXianEntity.setId(faXianBean.getData().get(i).getId());
                    faXianEntity.setTitle_image(faXianBean.getData().get(i).getTitle_image());
                    faXianEntity.setTitle(faXianBean.getData().get(i).getTitle());
                    faXianEntity.setBrowsing_times(faXianBean.getData().get(i).getBrowsing_times());
                    faXianEntity.setId(faXianBean.getData().get(i).getId());
                    faXianEntities.add(faXianEntity);

                }
                // Runs before the adapter check, so a refresh that finishes before faxianInit has
                // succeeded still stops the spinner but leaves the list unchanged.
                swipeRefreshLayout.setRefreshing(false);
                // The list and its adapter exist only once faxianInit has succeeded.
                if (faXianAdapter == null) {
                    return;
                }
                FaxianFragment.this.faXianEntities.clear();
                FaxianFragment.this.faXianEntities.addAll(faXianEntities);
                faXianAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * On success, creates the adapter, header and item click. A failure is only logged and leaves
     * faXianAdapter null, so later refreshes stop the spinner without showing anything.
     */
    public void faxianInit() {
        String url = "http://www.discovery-host.example/Appv3/discovery/placid_lake";
        NetWorkUtils.newInstance(getActivity()).apiCall(url, NetWorkUtils.API_POST, null, null, new APICallBack() {
            @Override
            public void apiOnFailure(String result) {
                Log.i("aaaa", "====失败=======" + result);
            }

            @Override
            public void apiOnSuccess(String result) {
                Log.i("aaaaaab", "====成功=======" + result);
                gson = new Gson();
                final FaXianBean faXianBean = gson.fromJson(result, FaXianBean.class);
                faXianEntities = new ArrayList<>();
                for (int i = 0; i < faXianBean.getData().size(); i++) {
                    FaXianEntity faXianEntity = new FaXianEntity();
                    faXianEntity.setId(faXianBean.getData().get(i).getId());
                    faXianEntity.setTitle_image(faXianBean.getData().get(i).getTitle_image());
                    faXianEntity.setTitle(faXianBean.getData().get(i).getTitle());
                    faXianEntity.setBrowsing_times(faXianBean.getData().get(i).getBrowsing_times());
                    faXianEntity.setId(faXianBean.getData().get(i).getId());
                    faXianEntities.add(faXianEntity);

                }
                // Built from the first response. Later refreshes refill faXianEntities, which the
                // click handler also reads, and reuse this adapter through notifyDataSetChanged.
                faXianAdapter = new FaXianListViewAdapter(getActivity(), faXianEntities);
                // Called before setAdapter, the order ListView requires on older Android releases;
                // the header then takes list position 0.
                listView.addHeaderView(headerView);
                listView.setAdapter(faXianAdapter);
                faXianAdapter.notifyDataSetChanged();


                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                        Intent intent = new Intent(getActivity(), FaXianXiangQingActivity.class);
                        // Positions count the header, so position i maps to entry i - 1: the first
                        // entry sits at position 1 and reads faXianEntities.get(0).
                        intent.putExtra("id2", faXianEntities.get(i - 1).getId());
                        Log.i("afsveaw", "=====i======" + i);
                        getActivity().startActivity(intent);

                    }
                });

            }
        });

    }

    //轮播图
    private void loadCarousel() {
        // A separate endpoint from the list; its response supplies only the carousel image URLs.
        String url = "http://www.discovery-host.example/Appv3/discovery/stupid_sun";
        NetWorkUtils.newInstance(getActivity()).apiCall(url, NetWorkUtils.API_POST, null, null, new APICallBack() {
            @Override
            public void apiOnFailure(String result) {
                Log.i("nnaaann", "=====失败==fx===" + result.toString());
            }

            @Override
            public void apiOnSuccess(String result) {
                Log.i("nnaaann", "=====成功===fx==" + result);
                gson = new Gson();
                FaXianLunBoBean lunBoBean = null;
                // JSON that fails to parse, or a number that fails to convert, is caught and
                // printed, and imageUrls and the carousel stay as they were.
                try {
                    lunBoBean = gson.fromJson(result, FaXianLunBoBean.class);
                    // Only a status of exactly "succ" builds the carousel; any other status leaves
                    // it untouched.
                    if (lunBoBean.getStatus().equals("succ")) {
                        // Sized to the response's data list, so an empty list gives zero pages and
                        // zero dots.
                        imageUrls = new String[lunBoBean.getData().size()];
                        for (int i = 0; i < lunBoBean.getData().size(); i++) {

                            imageUrls[i] = lunBoBean.getData().get(i).getTitle_image();
                        }
                        getInit();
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
     * getInit indexes this by page number, wrapping round when there are more carousel images.
     */
    int[] resid = { R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    /**
     * One view per page. getInit clears and refills it, and initCircle builds one dot per entry.
     */
    List<View> views = new ArrayList<>();

    private void getInit() {
        // Cleared first, so a repeat call rebuilds the pages instead of appending to them.
        views.clear();
        for (int i = 0; i < imageUrls.length; i++) {
            ImageView img = new ImageView(getActivity());
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            // Cycles through the three resid entries: with five URLs, the backgrounds are
            // resid[0], [1], [2], [0], [1].
            img.setBackgroundResource(resid[i % resid.length]);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
            img.setLayoutParams(lp);
            views.add(img);
        }
        // views must be complete before this line and before initCircle, which sizes the dots from
        // views.
        adapterUtil = new ViewPagerAdapterUtil(views, imageUrls);
        vp_list.setAdapter(adapterUtil);
        initCircle();

        vp_list.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Reset to false when a drag starts and set to true once the pager settles, so at
            // SCROLL_STATE_IDLE it shows whether the gesture reached another page.
            boolean isScrolled = false;

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (adapterUtil == null || linearContainerForCircle == null) {
                    return;
                }

                // Disables the dot at the selected position and enables all the others, as
                // initCircle does for page 0; the container needs at least views.size() children
                // in page order.
                for (int i = 0; i < views.size(); i++) {
                    if (position == i) {// 当前页面
                        linearContainerForCircle.getChildAt(i).setEnabled(false);
                    } else {
                        linearContainerForCircle.getChildAt(i).setEnabled(true);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int status) {
                switch (status) {
                    case ViewPager.SCROLL_STATE_IDLE:// 空闲
                        // A drag on the last page that goes idle without settling wraps to page 0,
                        // and one on page 0 jumps to the last page. With three pages, pulling left
                        // on page 2 gives DRAGGING then IDLE, so setCurrentItem(0) runs. A fling
                        // or smooth scroll passes through SETTLING, sets isScrolled and skips the
                        // wrap.
                        if (vp_list.getCurrentItem() == vp_list.getAdapter().getCount() - 1 && !isScrolled) {

                            vp_list.setCurrentItem(0);
                        } else if (vp_list.getCurrentItem() == 0 && !isScrolled) {

                            vp_list.setCurrentItem(vp_list.getAdapter().getCount() - 1);
                        }
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:// 滚动
                        isScrolled = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:// 新页面展开
                        isScrolled = true;
                        break;
                }
            }
        });


        // The first auto-advance fires five seconds after the pages are built; autoScrollTask then
        // reposts itself.
        handler.postDelayed(autoScrollTask, 5000);

    }

    private void initCircle() {
        // One dot per entry in views, in page order.
        arr_imgCircleData = new ImageView[views.size()];
        for (int i = 0; i < views.size(); i++) {
            // A final copy of the loop index for the click listener below, so dot i jumps the
            // pager to page i.
            final int index = i;
            ImageView imageView = new ImageView(getActivity());
            // 20 by 20 pixels rather than density-independent units, so the dots look smaller on
            // denser screens.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20,
                    20);
            imageView.setLayoutParams(params);
            imageView.setPadding(5, 2, 5, 2);

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setBackgroundResource(R.drawable.viewpager_circle_bg);

            linearContainerForCircle.addView(imageView);

            arr_imgCircleData[i] = imageView;
            // Dot 0 starts disabled because the pager opens on page 0; onPageSelected later moves
            // the disabled state to whichever page is selected.
            if (i == 0) {
                arr_imgCircleData[i].setEnabled(false);
            } else {
                arr_imgCircleData[i].setEnabled(true);
            }

            imageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    vp_list.setCurrentItem(index);
                }
            });
        }
    }

    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // Advances one page and wraps after the last: with getCount() of 3, page 0 goes to 1,
            // 1 goes to 2, and 2, being greater than 1, goes back to 0.
            int page = vp_list.getCurrentItem();
            if (page > adapterUtil.getCount() - 2) {
                page = 0;
            } else {
                page++;
            }

            vp_list.setCurrentItem(page);
            // Reposts itself, so the loop continues every five seconds until onDestroyView removes
            // it.
            handler.postDelayed(autoScrollTask, 5000);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending autoScrollTask so it stops acting on the pager of a destroyed view.
        handler.removeCallbacks(autoScrollTask);
    }
}
