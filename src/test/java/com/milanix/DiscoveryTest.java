/*
 * Robolectric tests for the discovery tab and the screens it opens. The shared ApiServer's store
 * is edited before or during a test to shape what the app receives. Tests open MainActivity and
 * switch to the third tab with tab3. Each tap is checked through the next started intent, which
 * then starts the target screen so its content can be asserted. Private helpers fake a pull
 * through the refresh listener, trigger load-more by scrolling, advance the looper clock with
 * idle, and read rows by binding adapter views afresh.
 */
package com.milanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.milanix.activity.FaXian.XiangKeTangQingActivity;
import com.milanix.activity.FaXian.XiangKeTangXQActivity;
import com.milanix.activity.FaXian.XiangRenXingShiXQActivity;
import com.milanix.activity.FaXian.ZiXunActivity;
import com.milanix.activity.FaXian.ZiXunXQActivity;
import com.milanix.activity.FaXianXiangQingActivity;
import com.milanix.activity.LoginActivity;
import com.milanix.activity.XiangRenXiangShiXiangQingActivity;
import com.milanix.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import apiserver.Store;

/** Tab 3 (discovery): carousel, article list and refresh, article details, 香人香事, 香课堂, 资讯, sign-in. */
public class DiscoveryTest extends AppTestBase {

	@Test
	public void tab3ShowsCarouselAndArticlesAndOpensArticle() {
		// Added before the activity is built, so the first carousel load already includes this
		// picture.
		Store.Picture pic = new Store.Picture();
		pic.title_image = "http://www.appserver.example/img/banner4.png";
		server.store.carousel.add(pic);
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
		MainActivity main = c.get();
		ListView lv = tab3(main);
		// The extra 1 is the header row that holds the icons (tab3(...).findViewById(icon) finds
		// them inside the list), so article rows start at position 1.
		assertEquals(1 + 10, lv.getAdapter().getCount());
		assertTrue(row(lv, 1), row(lv, 1).contains("香人：制香师老陈") && row(lv, 1).contains("阅读10次"));
		ViewPager vp = main.findViewById(R.id.viewPager);
		// The carousel adapter is only set once the server reply arrives.
		waitFor("carousel", () -> vp.getAdapter() != null);
		assertEquals(4, vp.getAdapter().getCount());
		// One child in viewGroup per carousel page.
		assertEquals(4, ((ViewGroup) main.findViewById(R.id.viewGroup)).getChildCount());
		// 5000 ms on the looper clock must move the carousel from page 0 to page 1.
		idle(5000);
		assertEquals(1, vp.getCurrentItem());

		// Position 1 is the first article after the header.
		lv.performItemClick(null, 1, 1);
		Intent in = nextStarted(main);
		assertEquals(FaXianXiangQingActivity.class.getName(), in.getComponent().getClassName());
		// The article id travels as a string in "id2".
		assertEquals("1", in.getStringExtra("id2"));
		assertArticle1(start(FaXianXiangQingActivity.class, in));

		// Closing the screen stops the carousel.
		int page = vp.getCurrentItem();
		// After destroy, 10000 ms of looper time must leave the page where it was.
		c.destroy();
		idle(10000);
		assertEquals(page, vp.getCurrentItem());
	}

	@Test
	public void pullToRefreshShowsServerChangeAndTapsFollowIt() throws Exception {
		MainActivity main = start(MainActivity.class, new Intent());
		ListView lv = tab3(main);
		// Removing the first article makes a refresh show 9 articles, with article 2 first.
		server.store.articles.remove(0);
		SwipeRefreshLayout srl = pull(main);
		waitFor("refreshed list", () -> lv.getAdapter().getCount() == 1 + 9);
		assertTrue(row(lv, 1), row(lv, 1).contains("香人：香席主人"));
		lv.performItemClick(null, 1, 1);
		// The tap now opens id 2, so taps follow the refreshed data rather than the old rows.
		assertEquals("2", nextStarted(main).getStringExtra("id2"));

		server.store.articles = null; // the server now fails the request (HTTP 500)
		pull(main);
		waitFor("spinner stops", () -> !srl.isRefreshing());
		assertEquals("刷新失败", lastToast());
		// A failed refresh keeps the previous 1 + 9 rows.
		assertEquals(1 + 9, lv.getAdapter().getCount());
	}

	@Test
	public void pullToRefreshBeforeTheListLoadedStopsSpinner() throws Exception {
		// The NetworkInfo is kept so the network can be restored later; setting null makes the
		// device look offline.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		MainActivity main = start(MainActivity.class, new Intent());
		main.findViewById(R.id.tab_image3).performClick();
		// Only the tab is shown; with no network the list has not loaded when the pull happens.
		idle(1000);
		SwipeRefreshLayout offline = pull(main);
		waitFor("spinner stops without a network", () -> !offline.isRefreshing());
		// With the network back, a second pull must also stop its spinner.
		shadowOf(cm).setActiveNetworkInfo(online);
		SwipeRefreshLayout srl = pull(main);
		waitFor("spinner stops", () -> !srl.isRefreshing());
	}

	@Test
	public void xiangRenXiangShiListLoadsMoreAndOpensDetail() {
		Activity list = openFromHeader(R.id.tv_xiangrenxiangshi, XiangRenXiangShiXiangQingActivity.class);
		RecyclerView rv = list.findViewById(R.id.list1);
		// The first page is awaited by row content, since the RecyclerView fills in after the
		// reply arrives.
		waitFor("first page", () -> rowText(rv, 0).contains("香人：制香师老陈") && rowText(rv, 0).contains("阅读10次"));
		Intent in = tap(list, rv, 0, XiangRenXingShiXQActivity.class);
		assertEquals("1", in.getStringExtra("id"));
		assertArticle1(start(XiangRenXingShiXQActivity.class, in));
		loadMore(rv);
		// Row 4 is the first row past the first page.
		waitFor("second page", () -> rowText(rv, 4).contains("香人：沉香猎人"));
		// Row 0 is unchanged, so the second page is appended instead of replacing the first.
		assertTrue(rowText(rv, 0).contains("香人：制香师老陈"));
	}

	@Test
	public void xiangKeTangListLoadsMoreAndOpensDetail() {
		Activity list = openFromHeader(R.id.iv_xiangketang, XiangKeTangQingActivity.class);
		RecyclerView rv = list.findViewById(R.id.list1);
		waitFor("first page", () -> rowText(rv, 0).contains("香课堂：品香入门"));
		Intent in = tap(list, rv, 0, XiangKeTangXQActivity.class);
		assertEquals("6", in.getStringExtra("id"));
		Activity xq = start(XiangKeTangXQActivity.class, in);
		// "1" is the like count, and assertDetail also expects exactly one entry in the grid.
		assertDetail(xq, "香课堂：品香入门", "第一课", "浏览60次", "1", "香课堂：品香入门的第一段。", "讲得清楚。");
		loadMore(rv);
		waitFor("second page", () -> rowText(rv, 4).contains("香课堂：沉香辨别"));
		assertTrue(rowText(rv, 0).contains("香课堂：品香入门"));
	}

	@Test
	public void ziXunShowsHeadlineAndListLoadsMoreAndOpensDetail() {
		Activity list = openFromHeader(R.id.iv_xiangzixun, ZiXunActivity.class);
		RecyclerView rv = list.findViewById(R.id.list_viewzixun);
		// The headline comes in its own reply, separate from the list.
		waitFor("headline", () -> text(list, R.id.tv_title).equals("香博会开幕"));
		assertEquals("100", text(list, R.id.tv_cishu));
		waitFor("first page", () -> rowText(rv, 0).contains("沉香价格走势"));
		Intent in = tap(list, rv, 0, ZiXunXQActivity.class);
		assertEquals("102", in.getStringExtra("id"));
		Activity xq = start(ZiXunXQActivity.class, in);
		// A null comment skips the comment check.
		assertDetail(xq, "沉香价格走势", "资讯", "浏览101次", "1", "沉香价格走势，详情如下。", null);
		loadMore(rv);
		waitFor("second page", () -> rowText(rv, 4).contains("线香标准发布"));
		assertTrue(rowText(rv, 0).contains("沉香价格走势"));
	}

	@Test
	public void signInLoggedOutOpensLoginThenSucceedsThenAlreadySigned() {
		MainActivity main = start(MainActivity.class, new Intent());
		ListView lv = tab3(main);
		lv.findViewById(R.id.iv_qiandao).performClick();
		Intent login = nextStarted(main);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// When logged out, sign-in opens LoginActivity and passes "qd" in "qiandao".
		assertEquals("qd", login.getStringExtra("qiandao"));

		// After loginAs, the same header icon calls the server instead of opening login.
		loginAs("13800000001", "123456");
		// The first sign-in shows qiandaochenggong2x and records one sign-in.
		assertEquals(R.mipmap.qiandaochenggong2x, signIn(lv));
		assertEquals(1, server.store.sign_ins.size());
		// Request log entries have the form "https <path>?<query>".
		assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("https /Appv3/member/sign?key=")));
		// A second sign-in shows yiqiandao2x, and the server count stays at 1.
		assertEquals(R.mipmap.yiqiandao2x, signIn(lv));
		assertEquals(1, server.store.sign_ins.size());
	}

	@Test
	public void loadMoreStopsOnEmptyAndSignInWithBadKeyFails() {
		// Three more type-1 articles (ids 11 to 13) make the second page end at row 7 with 香人13,
		// so a third request comes back empty.
		for (int id = 11; id <= 13; id++) {
			Store.Article a = new Store.Article();
			a.id = id;
			a.type = 1;
			a.title = "香人" + id;
			server.store.articles.add(a);
		}
		Activity list = start(XiangRenXiangShiXiangQingActivity.class, new Intent());
		RecyclerView rv = list.findViewById(R.id.list1);
		waitFor("first page", () -> rowText(rv, 0).contains("香人：制香师老陈"));
		loadMore(rv);
		waitFor("second page", () -> rowText(rv, 4).contains("香人：沉香猎人") && rowText(rv, 7).contains("香人13"));
		loadMore(rv);
		// The RecyclerView's tag holds the page number; it becomes "3" on the empty page, and the
		// row count stays 8.
		waitFor("empty third page", () -> "3".equals(String.valueOf(rv.getTag())) && rv.getAdapter().getItemCount() == 8);
		loadMore(rv);
		// Scrolling again after an empty page leaves the tag at "3" and the rows unchanged.
		assertEquals("3", String.valueOf(rv.getTag()));
		assertTrue(rowText(rv, 7).contains("香人13"));

		// A token the server rejects: sign-in must show the failure toast and record nothing.
		SharedPreferencesUtils.putString(RuntimeEnvironment.getApplication(), "token", "bad");
		MainActivity main = start(MainActivity.class, new Intent());
		tab3(main).findViewById(R.id.iv_qiandao).performClick();
		waitFor("toast", () -> "签到失败请稍后尝试!".equals(lastToast()));
		assertTrue(server.store.sign_ins.isEmpty());
	}

	private void assertArticle1(Activity xq) {
		// Expected content of article 1; the comment count is checked on top of assertDetail.
		assertDetail(xq, "香人：制香师老陈", "三十年制香路", "浏览10次", "2", "香人：制香师老陈的第一段。", "敬佩老陈！");
		assertEquals("2", text(xq, R.id.tv_pinglunshu));
	}

	private void assertDetail(Activity xq, String title, String sub, String views, String likes, String section, String comment) {
		// The detail loads asynchronously; the big title is awaited, and the other fields are
		// checked once it appears.
		waitFor("detail", () -> text(xq, R.id.tv_dabt).equals(title));
		assertEquals(sub, text(xq, R.id.tv_xiaobt));
		assertEquals(views, text(xq, R.id.tv_liulan));
		assertEquals(likes, text(xq, R.id.tv_zan));
		// The grid holds one entry per like, so its size must equal the like count shown.
		assertEquals(Integer.parseInt(likes), ((AdapterView<?>) xq.findViewById(R.id.grid)).getAdapter().getCount());
		assertTrue(row(xq.findViewById(R.id.gv_xiangqing), 0).contains(section));
		if (comment != null) {
			assertTrue(row(xq.findViewById(R.id.gv_grxqpinglun), 0).contains(comment));
		}
	}

	private ListView tab3(MainActivity main) {
		main.findViewById(R.id.tab_image3).performClick();
		// The list view exists only after the tab is shown, and its adapter is set only after the
		// reply arrives; both are awaited.
		waitFor("article list", () -> main.findViewById(R.id.list_view) != null
				&& ((ListView) main.findViewById(R.id.list_view)).getAdapter() != null);
		return main.findViewById(R.id.list_view);
	}

	private Activity openFromHeader(int icon, Class<? extends Activity> screen) {
		MainActivity main = start(MainActivity.class, new Intent());
		// The header icons live inside the ListView, so they are found through it.
		tab3(main).findViewById(icon).performClick();
		Intent in = nextStarted(main);
		assertEquals(screen.getName(), in.getComponent().getClassName());
		return start(screen, in);
	}

	private Intent tap(Activity a, RecyclerView rv, int pos, Class<?> detail) {
		// A view holder exists only once the row has been laid out.
		waitFor("row laid out", () -> rv.findViewHolderForAdapterPosition(pos) != null);
		rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
		Intent in = nextStarted(a);
		assertEquals(detail.getName(), in.getComponent().getClassName());
		return in;
	}

	private int signIn(ListView lv) {
		lv.findViewById(R.id.iv_qiandao).performClick();
		// The dialog opened by the tap; its image background is set only after the server replies.
		Dialog d = ShadowDialog.getLatestDialog();
		ImageView iv = d.findViewById(R.id.imageView2);
		waitFor("sign-in image", () -> iv.getBackground() != null);
		// The dialog is dismissed before the background's resource id is read.
		d.findViewById(R.id.tv_ok).performClick();
		return shadowOf(iv.getBackground()).getCreatedFromResId();
	}

	/** What a pull does: the spinner shows and the listener runs. */
	private SwipeRefreshLayout pull(MainActivity main) throws Exception {
		SwipeRefreshLayout srl = main.findViewById(R.id.refresh_layout_shuaxin);
		// SwipeRefreshLayout has no public getter for its listener, so the private mListener field
		// is read by reflection.
		Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
		f.setAccessible(true);
		// Set first so the tests can see the listener's code turn the spinner off again.
		srl.setRefreshing(true);
		((SwipeRefreshLayout.OnRefreshListener) f.get(srl)).onRefresh();
		idle(1000);
		return srl;
	}

	private void loadMore(RecyclerView rv) {
		// Scrolling up and then down crosses the end of the list, so the scroll listener fires
		// even if the list is already at the bottom.
		rv.scrollBy(0, -100000);
		rv.scrollBy(0, 100000);
		idle(1000);
	}

	private static void idle(long ms) {
		// Advances the looper clock by ms and runs every task that falls due, so timers fire
		// without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String row(AdapterView<?> v, int pos) {
		// getView with a null convertView builds a fresh row; its visible texts are joined with
		// spaces.
		return String.join(" ", StartTest.visibleText(v.getAdapter().getView(pos, null, v)));
	}

	/** What row pos shows, bound afresh, so rows scrolled out of view count too. */
	@SuppressWarnings("unchecked")
	private static String rowText(RecyclerView rv, int pos) {
		RecyclerView.Adapter a = rv.getAdapter();
		// Returns an empty string when there is no adapter or the row does not exist yet, so
		// waitFor conditions simply stay false.
		if (a == null || a.getItemCount() <= pos) {
			return "";
		}
		// A new holder is created and bound directly, so the laid-out holder is never needed.
		RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(pos));
		a.bindViewHolder(h, pos);
		return String.join(" ", StartTest.visibleText(h.itemView));
	}
}
