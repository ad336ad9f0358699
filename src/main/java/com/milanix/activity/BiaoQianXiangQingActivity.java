/*
 * Shows a two-column staggered grid of items for one label, which arrives in the launching Intent
 * as "biaoqianid", with a screen title from "name". onCreate wires the views and then calls Init.
 * Init posts a request for page 1, turns each element of the "data" array into a ShouYeEntity and
 * installs a new adapter. From then on the RecyclerView's tag holds the page number: each
 * load-more event bumps the tag, fetches that page and appends its rows to the same adapter.
 * Pulling to refresh only clears the spinner and reloads nothing.
 */
package com.milanix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrorel.alicx.loadmorerecycler.BiaoQianXiangQingAdapter;
import com.dalrorel.alicx.loadmorerecycler.LoadMoreRecyclerView;
import com.milanix.R;
import com.milanix.entity.ShouYeEntity;
import com.milanix.httputils.APICallBack;
import com.milanix.httputils.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BiaoQianXiangQingActivity extends Activity {

	private SwipeRefreshLayout swipeRefreshLayout;
	private ImageView iv_bqback;
	private TextView tv_titlename;
	private String id,name;
	private LoadMoreRecyclerView recyclerView;
	private BiaoQianXiangQingAdapter biaoQianXiangQingAdapter;
	/**
	 * Used only for the first request; later pages are counted in the recycler's tag, so this
	 * field stays 1.
	 */
	private int page = 1;
	/**
	 * Only the back arrow is handled; a click from any other view id falls through the switch and
	 * does nothing.
	 */
	private View.OnClickListener clickLis = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_bqback:
				BiaoQianXiangQingActivity.this.finish();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_biaoqian_xq);
		iv_bqback = (ImageView) findViewById(R.id.iv_bqback);
		tv_titlename = (TextView) findViewById(R.id.tv_titlename);
		iv_bqback.setOnClickListener(clickLis);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layoutbiaoqian);
		recyclerView = (LoadMoreRecyclerView) findViewById(R.id.list_biaoqian);
		recyclerView.setHasFixedSize(true);
		Intent in = getIntent();
		// This extra is sent as the label_name query parameter; if it is absent, string
		// concatenation puts the text "null" into the URL.
		id = in.getStringExtra("biaoqianid");
		name=in.getStringExtra("name");
		Log.i("adwadaa", "=====id=====" + id);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Ends the refresh animation at once without fetching again, so pulling down
				// leaves the list as it was.
				swipeRefreshLayout.setRefreshing(false);

			}

		});
		tv_titlename.setText(name);
		// Must run after recyclerView is looked up, because Init sets its layout manager and,
		// later, its adapter.
		Init();
	}

	private void Init() {
		StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
				StaggeredGridLayoutManager.VERTICAL);
		// With GAP_HANDLING_NONE the layout manager does not move items between the two columns to
		// close gaps as pages are appended.
		layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
		recyclerView.setLayoutManager(layoutManager);
		// Both values are concatenated into the query string. For example, id "abc" with page 1
		// gives ...label_name=abc&page=1, and the request is a POST with no body parameters.
		String url = "http://www.appserver.example/Appv3/xiangring/list_with_property?label_name=" + id + "&page=" + page;
		Log.i("adwadaa", "====成功 id=======" + id + "=====" + page);
		NetWorkUtils.newInstance(this).apiCall(url, NetWorkUtils.API_POST, null, null, new APICallBack() {

			@Override
			public void apiOnFailure(String result) {
				// If the first load fails, the recycler gets no adapter and no load-more listener,
				// so paging never starts.
				Log.i("aaaa66", "====失败=======" + result);

			}

			@Override
			public void apiOnSuccess(String result) {
				Log.i("aaaa66", "====成功=======" + result);
				try {
					JSONObject jsonObject = new JSONObject(result);
					// Only a "succ" status builds the list. Any other status leaves the grid
					// empty, and a missing "status" key throws JSONException, which is caught
					// below.
					if (jsonObject.getString("status").equals("succ")) {
						JSONArray json = jsonObject.getJSONArray("data");
						List<ShouYeEntity> list = new ArrayList<>();
						// Each element must hold every key read below. A single missing key throws
						// JSONException, which drops the whole page and skips the adapter setup.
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
							Log.i("aaaa66", "===评论===" + jsonObject1.getString("comment_count"));
							shouYeEntity.setCounttu(jsonObject1.getString("image_count"));
							shouYeEntity.setId(jsonObject1.getString("id"));
							Log.i("ringid", "id2===" + jsonObject1.getString("id"));
							list.add(shouYeEntity);
						}
						// The adapter is created only here; later pages are added to this same
						// instance through addDatas instead of replacing it.
						biaoQianXiangQingAdapter = new BiaoQianXiangQingAdapter(list, BiaoQianXiangQingActivity.this);
						biaoQianXiangQingAdapter.switchMode(true);
						recyclerView.setAdapter(biaoQianXiangQingAdapter);
						recyclerView.setAutoLoadMoreEnable(true);
						// The tag stores the last page requested, starting at 1. onLoadMore parses
						// it back from its string form, so it must stay an integer.
						recyclerView.setTag(page);
						recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {

							@Override
							public void onLoadMore() {
								// The fetch runs one second later on the view's message queue
								// instead of at once.
								recyclerView.postDelayed(new Runnable() {

									@Override
									public void run() {

										// The tag is bumped before the request, for example from 1
										// to 2, so the URL asks for page 2. A failed request
										// leaves the tag advanced, so the next trigger asks for
										// page 3.
										int num = Integer.parseInt(recyclerView.getTag().toString());
										recyclerView.setTag(num + 1);
										String uurl = "http://www.appserver.example/Appv3/xiangring/list_with_property?label_name=" + id
												+ "&page=" + recyclerView.getTag();
										NetWorkUtils.newInstance(BiaoQianXiangQingActivity.this).apiCall(uurl,NetWorkUtils.API_POST, null, null,
												new APICallBack() {

													@Override
													public void apiOnFailure(String result) {
														Log.i("aaaa", "====失败=======" + result);
														swipeRefreshLayout.setRefreshing(false);
														// Passes false, the same value that is sent when a
														// page parses but comes back empty.
														recyclerView.notifyMoreFinish(false);
														recyclerView.getAdapter().notifyDataSetChanged();
													}

													@Override
													public void apiOnSuccess(String result) {
														Log.i("aaaa", "====成功=======" + result);
														try {
															JSONObject jsonObject = new JSONObject(result);
															if (jsonObject.getString("status").equals("succ")) {
																JSONArray json = jsonObject.getJSONArray("data");
																List<ShouYeEntity> list = new ArrayList<>();
																for (int i = 0; i < json.length(); i++) {
																	JSONObject jsonObject1 = (JSONObject) json
																			.get(i);
																	ShouYeEntity shouYeEntity = new ShouYeEntity();
																	shouYeEntity.setKuan(
																			jsonObject1.getString("image_1_width"));
																	shouYeEntity.setGao(
																			jsonObject1.getString("image_1_height"));
																	shouYeEntity
																			.setImg(jsonObject1.getString("image_1"));
																	shouYeEntity
																			.setTitle(jsonObject1.getString("title"));
																	shouYeEntity.setName(
																			jsonObject1.getString("member_name"));
																	shouYeEntity.setZan(
																			jsonObject1.getString("i_like"));
																	shouYeEntity.setShoucang(
																			jsonObject1.getString("collection"));
																	shouYeEntity.setTouxiang(
																			jsonObject1.getString("user_face"));
																	shouYeEntity.setPinglun(
																			jsonObject1.getString("comment_count"));
																	shouYeEntity.setCounttu(
																			jsonObject1.getString("image_count"));
																	shouYeEntity.setId(jsonObject1.getString("id"));
																	Log.i("ringid", "id===" + jsonObject1.getString("id"));
																	list.add(shouYeEntity);
																}

																swipeRefreshLayout.setRefreshing(false);
																biaoQianXiangQingAdapter.addDatas(list);
																// Reports whether this page had rows: 0 rows gives
																// false, matching what the failure branches send.
																recyclerView.notifyMoreFinish(list.size() > 0);
																recyclerView.getAdapter().notifyDataSetChanged();

															} else {
																swipeRefreshLayout.setRefreshing(false);
																recyclerView.notifyMoreFinish(false);
																recyclerView.getAdapter().notifyDataSetChanged();
															}
														} catch (JSONException e) {
															e.printStackTrace();
															// A parse error ends the loading state but, unlike
															// the other paths, does not touch the refresh
															// spinner or the adapter.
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
}
