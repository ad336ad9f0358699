/*
 * Robolectric tests for the home feed in MainActivity, the tag list screen and a tag's own feed,
 * all fed from the ApiServer store. Paging is driven by loadMore, which scrolls past the end and
 * reports whether the 加载中 footer appeared. It is checked through the list's tag, which holds the
 * last page requested. all and texts flatten rows into "|"-separated text by binding fresh view
 * holders, so every row counts, laid out or not; HomeDetailTest uses them too.
 */
package com.milanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dalrorel.alicx.loadmorerecycler.LoadMoreRecyclerView;
import com.milanix.activity.BiaoQianActivity;
import com.milanix.activity.BiaoQianXiangQingActivity;
import com.milanix.activity.GeRenXiangQingActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/** Home feed with load more and refresh; the tag list and a tag's feed. */
public class HomeFeedTest extends AppTestBase {

	@Test
	public void feedLoadsPagesStopsOnEmptyRefreshesAndOpensDetail() throws Exception {
		MainActivity main = start(MainActivity.class, new Intent());
		LoadMoreRecyclerView list = (LoadMoreRecyclerView) main.findViewById(R.id.list);
		waitFor("page 1", () -> texts(list).contains("香囊制作"));
		String card = texts(list.findViewHolderForAdapterPosition(0).itemView);
		// The label texts are stripped so only the values remain to compare.
		assertEquals("2|香囊制作|香方,香文化|9号|2|1|2|", card.replace("赞 |", "").replace("收藏 |", "").replace("评论 |", ""));
		// The first page has 4 rows.
		assertEquals(4, list.getAdapter().getItemCount());
		assertTrue(server.requests.stream().anyMatch(q -> q.startsWith("https /Appv3/Xiangring/get_xiangring?page=1&key=")));

		assertTrue(loadMore(list));
		waitFor("page 2", () -> all(list).contains("周末香席"));
		assertEquals("2", list.getTag().toString());
		// Page 2 is appended: 4 + 4 = 8 rows, with the tag at "2".
		assertTrue("page 2 follows page 1", all(list).contains("香囊制作") && list.getAdapter().getItemCount() == 8);
		loadMore(list);
		// Page 3 adds 2 rows, for 10 in all.
		waitFor("page 3", () -> all(list).contains("沉香入门") && list.getAdapter().getItemCount() == 10);
		loadMore(list);
		// An empty page 4 still moves the tag to "4", and the footer is removed.
		waitFor("page 4 is empty", () -> "4".equals(list.getTag().toString()) && !all(list).contains("加载中"));
		assertEquals(10, list.getAdapter().getItemCount());
		// After an empty page, scrolling no longer shows the footer.
		assertFalse("load-more stopped", loadMore(list));
		assertEquals("4", list.getTag().toString());

		main.findViewById(R.id.tv_remen).performClick();
		waitFor("热门 reloads page 1", () -> all(list).contains("香囊制作"));
		SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.findViewById(R.id.refresh_layout);
		// Removing post 10 makes the refreshed first page start with 宋代香事, still 4 rows.
		server.store.rings.removeIf(r -> r.id == 10);
		Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
		f.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) f.get(refresh)).onRefresh();
		// One second of looper time lets delayed refresh work run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor("refresh reloads page 1", () -> all(list).contains("宋代香事") && !all(list).contains("香囊制作"));
		assertEquals(4, list.getAdapter().getItemCount());
		// Scrolls back to the top so position 0 has a laid-out holder to click.
		list.scrollBy(0, -100000);
		list.findViewHolderForAdapterPosition(0).itemView.performClick();
		Intent detail = nextStarted(main);
		assertEquals(GeRenXiangQingActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("9", detail.getStringExtra("id"));
		// A refresh resets paging, so load-more works again and the tag returns to "2".
		assertTrue("load-more starts again after a refresh", loadMore(list));
		waitFor("page 2 after refresh", () -> "2".equals(list.getTag().toString()) && all(list).contains("周末香席"));
	}

	@Test
	public void tabAfterAFailedFirstLoadShowsTheFeedAndAFailedRefreshStopsSpinning() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// The first load happens offline and shows 网络异常.
		shadowOf(cm).setActiveNetworkInfo(null);
		MainActivity main = start(MainActivity.class, new Intent());
		assertEquals("网络异常", lastToast());
		shadowOf(cm).setActiveNetworkInfo(online);
		// Switching tabs after the network returns loads the feed.
		main.findViewById(R.id.tv_guanzhu).performClick();
		LoadMoreRecyclerView list = (LoadMoreRecyclerView) main.findViewById(R.id.list);
		waitFor("page 1", () -> all(list).contains("香囊制作"));

		SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.findViewById(R.id.refresh_layout);
		Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
		f.setAccessible(true);
		String port = System.getProperty("https.proxyPort");
		// Port 1 makes new HTTPS connections fail; evictAll drops pooled connections that would
		// otherwise still reach the server.
		System.setProperty("https.proxyPort", "1");
		OkHttpUtils.CLIENT.connectionPool().evictAll();
		try {
			refresh.setRefreshing(true);
			((SwipeRefreshLayout.OnRefreshListener) f.get(refresh)).onRefresh();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			waitFor("failed refresh stops spinning", () -> !refresh.isRefreshing());
		} finally {
			// Restored in finally because system properties are shared by every later test.
			System.setProperty("https.proxyPort", port);
		}
	}

	@Test
	public void tagsListAndTagFeedShowOnlyThatTag() {
		MainActivity main = start(MainActivity.class, new Intent());
		main.findViewById(R.id.iv_biaoqian).performClick();
		BiaoQianActivity tags = start(BiaoQianActivity.class, nextStarted(main));
		GridView grid = (GridView) tags.findViewById(R.id.gv_qian);
		// Seven tags in all.
		waitFor("tags", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 7);
		assertTrue(texts(grid.getAdapter().getView(0, null, grid)).contains("香道|品香之道"));
		grid.performItemClick(null, 0, 0);
		Intent in = nextStarted(tags);
		assertEquals("1", in.getStringExtra("biaoqianid"));

		// Giving posts 2 and 3 tag 1 fills the tag feed to 4 rows on page 1 and 1 row on page 2.
		server.store.ring(2).tags.add(1);
		server.store.ring(3).tags.add(1);
		BiaoQianXiangQingActivity feed = start(BiaoQianXiangQingActivity.class, in);
		assertEquals("香道", ((TextView) feed.findViewById(R.id.tv_titlename)).getText().toString());
		LoadMoreRecyclerView list = (LoadMoreRecyclerView) feed.findViewById(R.id.list_biaoqian);
		waitFor("tag feed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
		String shown = all(list);
		assertTrue(shown, shown.contains("打香篆") && shown.contains("周末香席") && shown.contains("檀香手串"));
		// 香囊制作 does not carry tag 1, so it must not appear.
		assertFalse(shown.contains("香囊制作"));
		loadMore(list);
		waitFor("page 2", () -> all(list).contains("初识香道") && !all(list).contains("加载中"));
		assertTrue("page 2 follows page 1", all(list).contains("打香篆") && list.getAdapter().getItemCount() == 5);
		loadMore(list);
		waitFor("page 3 is empty", () -> "3".equals(list.getTag().toString()) && !all(list).contains("加载中"));
		assertFalse(loadMore(list));
		assertEquals(5, list.getAdapter().getItemCount());
	}

	/** Scrolls to the end as a user would and lets the screen's 1 s delay pass; true when the loading footer showed. */
	private boolean loadMore(LoadMoreRecyclerView list) {
		list.scrollBy(0, -100000);
		list.scrollBy(0, 100000);
		// Runs the scroll callbacks so the footer appears; it is read before the 1100 ms idle,
		// which passes the screen's 1 s delay so the page request goes out.
		shadowOf(Looper.getMainLooper()).idle();
		boolean footer = all(list).contains("加载中");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		return footer;
	}

	/** The text of every row, bound through the view's adapter as the view binds it. */
	static String all(RecyclerView list) {
		RecyclerView.Adapter a = list.getAdapter();
		StringBuilder sb = new StringBuilder();
		// A null adapter gives an empty string.
		for (int i = 0; a != null && i < a.getItemCount(); i++) {
			RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
			a.bindViewHolder(h, i);
			sb.append(texts(h.itemView));
		}
		return sb.toString();
	}

	static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		// Only visible TextViews add text, each followed by '|'; ViewGroups are walked depth-first
		// in child order.
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
			sb.append(((TextView) v).getText()).append('|');
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}
}
