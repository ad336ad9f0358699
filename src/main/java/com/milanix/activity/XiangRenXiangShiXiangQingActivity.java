/*
 * Shows a server-fetched, paged list in a single vertical column, with a back image that closes
 * the screen. onCreate finds the views and then calls Init, which requests the first page, copies
 * each returned entry into an XRXS, and only then creates the adapter and the load-more listener.
 * Later page numbers are kept in the recycler view's tag rather than in the page field. Each
 * load-more reads the tag, stores the next number and appends that page's rows through the
 * adapter.
 */
package com.milanix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dalrorel.alicx.loadmorerecycler.LoadMoreRecyclerView;
import com.milanix.R;
import com.milanix.adapter.XiangRenXiangShiAdapter;
import com.milanix.entity.XRXS;
import com.milanix.entity.XRXSBean;
import com.milanix.httputils.APICallBack;
import com.milanix.httputils.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

public class XiangRenXiangShiXiangQingActivity extends Activity {

	private Gson gson;
	private LoadMoreRecyclerView recyclerView;
	private XiangRenXiangShiAdapter xiangRenXiangShiAdapter;
	private ImageView iv_gerenback;
	private SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Starting page number; Init uses it for the first request and to seed the view tag, and
	 * nothing changes it afterwards.
	 */
	private int page=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiangrenxiangshixiangqing);
		recyclerView = (LoadMoreRecyclerView) findViewById(R.id.list1);
		iv_gerenback=(ImageView)findViewById(R.id.iv_gerenback);
		iv_gerenback.setOnClickListener(clickLis);
		recyclerView.setHasFixedSize(true);
		swipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.refresh_layout);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// Pull-to-refresh only hides the spinner at once; no data is fetched.
				swipeRefreshLayout.setRefreshing(false);
			}
		});
		
		// Runs after every view is found, because the network callbacks use recyclerView and
		// swipeRefreshLayout.
		Init();
	}
	private void Init() {
		// 竖向1列
				StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,
						StaggeredGridLayoutManager.VERTICAL);
				// Turns off the manager's gap handling, so items are not re-laid out to close
				// gaps.
				layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
				recyclerView.setLayoutManager(layoutManager);
				// With page 1 this ends in "type=1&page=1".
				String url="http://www.appserver.example/Appv3/discovery/placid_lake?type=1"+"&page="+page;
				NetWorkUtils.newInstance(XiangRenXiangShiXiangQingActivity.this).apiCall(url, NetWorkUtils.API_POST, null, null, new APICallBack() {

					@Override
					public void apiOnSuccess(String result) {
						Log.i("ccccacac", "===="+"成功"+"======="+result);
						gson = new Gson();
						XRXSBean xrxsBean = gson.fromJson(result, XRXSBean.class);
						
						List<XRXS> list=new ArrayList<XRXS>();
						// Only id, browsing times, content type, title and title image are copied
						// from each entry.
						for (int i=0;i<xrxsBean.getData().size();i++){
							XRXS xs=new XRXS();
							xs.setId(xrxsBean.getData().get(i).getId());
							xs.setBrowsing_times(xrxsBean.getData().get(i).getBrowsing_times());
							xs.setContent_type(xrxsBean.getData().get(i).getContent_type());
							xs.setTitle(xrxsBean.getData().get(i).getTitle());
							xs.setTitle_image(xrxsBean.getData().get(i).getTitle_image());
							
							list.add(xs);
						}
						
						// The adapter exists only once the first page succeeds, and the load-more
						// callback below relies on this field being set.
						xiangRenXiangShiAdapter=new XiangRenXiangShiAdapter(list, XiangRenXiangShiXiangQingActivity.this);
						xiangRenXiangShiAdapter.switchMode(true);
						
						recyclerView.setAdapter(xiangRenXiangShiAdapter);
						recyclerView.setAutoLoadMoreEnable(true);
						// The tag holds the last page requested, so with page 1 the first
						// load-more asks for page 2 and the next one for page 3.
						recyclerView.setTag(page);
						//触底监听，这里写加载更多数据的业务
						recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener(){

							@Override
							public void onLoadMore() {
								// Waits 1000 ms before reading the tag and sending the request.
								recyclerView.postDelayed(new Runnable() {

									@Override
									public void run() {
										// The tag is read back through its string form and
										// advanced before the request is sent, so it moves on
										// whether or not that request succeeds.
										final int num=Integer.parseInt(recyclerView.getTag().toString());
										recyclerView.setTag(num+1);

										
										String uurl="http://www.appserver.example/Appv3/discovery/placid_lake?type=1"+"&page="+recyclerView.getTag();
										NetWorkUtils.newInstance(XiangRenXiangShiXiangQingActivity.this).apiCall(uurl, NetWorkUtils.API_POST, null, null, new APICallBack() {
												
												@Override
												public void apiOnSuccess(String result) {
													Log.i("aaaawdawda", "===="+"成功"+"======="+result);
													gson = new Gson();
													XRXSBean xrxsBean = null;
													try {
														xrxsBean = gson.fromJson(result, XRXSBean.class);
													} catch (JsonSyntaxException e) {
														e.printStackTrace();
													}
													// A reply that does not parse, or any status other
													// than "succ", ends the load-more the same way a
													// network failure does.
													if (xrxsBean != null && "succ".equals(xrxsBean.getStatus())){
													List<XRXS> myDatas=new ArrayList<XRXS>();
													for (int i=0;i<xrxsBean.getData().size();i++){
														XRXS xs=new XRXS();
														xs.setId(xrxsBean.getData().get(i).getId());
														xs.setBrowsing_times(xrxsBean.getData().get(i).getBrowsing_times());
														xs.setContent_type(xrxsBean.getData().get(i).getContent_type());
														xs.setTitle(xrxsBean.getData().get(i).getTitle());
														xs.setTitle_image(xrxsBean.getData().get(i).getTitle_image());
														
														myDatas.add(xs);
													}													
													// Hides the refresh spinner in case a pull gesture
													// started while the page was loading.
													swipeRefreshLayout.setRefreshing(false);
													xiangRenXiangShiAdapter.addDatas(myDatas);
													// Passes whether this page returned any rows, so an
													// empty page reports false, just as the failure
													// paths below do.
													recyclerView.notifyMoreFinish(myDatas.size() > 0);
													recyclerView.getAdapter().notifyDataSetChanged();	
													}else{
														swipeRefreshLayout.setRefreshing(false);
														recyclerView.notifyMoreFinish(false);
														recyclerView.getAdapter().notifyDataSetChanged();
													}
												}

												@Override
												public void apiOnFailure(String result) {
													Log.i("aaaa", "===="+"失败"+"======="+result);
													swipeRefreshLayout.setRefreshing(false);
													recyclerView.notifyMoreFinish(false);
													recyclerView.getAdapter().notifyDataSetChanged();	
													
												}
											});
									}
									
								}, 1000);
								
							}
							});																										
											
						
					}

					@Override
					public void apiOnFailure(String result) {
						// When the first page fails, only a log entry is written; no adapter or
						// load-more listener is installed, so the list stays empty.
						Log.i("aaaa", "===="+"失败"+"======="+result);
					}
				});
	}
	private View.OnClickListener clickLis=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()){
			case R.id.iv_gerenback:
				finish();
				break;
			}
		}
	};
}
