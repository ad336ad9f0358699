/*
 * Covers the shops tab against the seeded API server: list rows, the shop detail screen with its
 * banner, icons, reviews, collect toggle and call dialog, the review screen, and the map. Rows and
 * review cells are built by calling the adapters directly, with createViewHolder and
 * bindViewHolder or getView, which lets tests check that a reused view is fully reset when bound
 * to another item. Star and feature counts are the number of VISIBLE image views among the given
 * ids, and icon choices are compared by drawable constant state. Logged-out tests check that
 * collect and review open the login screen instead.
 */
package com.milanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.google.gson.Gson;
import com.milanix.activity.LoginActivity;
import com.milanix.activity.MapMilaNixActivity;
import com.milanix.activity.PingLunActivity;
import com.milanix.activity.ShangJiaXiangQingActivity;
import com.milanix.entity.MilaNixEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;

import apiserver.Store;

/** Shops: the tab's list, shop detail with collect, call and review, and the map. */
public class ShopsTest extends AppTestBase {

	private RecyclerView shopList(MainActivity main) {
		main.findViewById(R.id.tab_image2).performClick();
		// The list exists only after the tab's fragment is shown, so the wait checks for the view
		// first and then for all three seeded shops.
		waitFor("shops", () -> main.findViewById(R.id.rv_shangjia) != null
				&& ((RecyclerView) main.findViewById(R.id.rv_shangjia)).getAdapter().getItemCount() == 3);
		return (RecyclerView) main.findViewById(R.id.rv_shangjia);
	}

	private static View row(RecyclerView rv, int i) {
		// Every row is created with view type 0, and a new holder is made per call so no earlier
		// binding leaks in.
		RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
		rv.getAdapter().bindViewHolder(h, i);
		return h.itemView;
	}

	private ShangJiaXiangQingActivity detail(String id) {
		ShangJiaXiangQingActivity a = start(ShangJiaXiangQingActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ShangJiaXiangQingActivity.class).putExtra("id", id));
		// An empty name means the detail reply has not arrived yet.
		waitFor("detail " + id, () -> text(a, R.id.tv_mingcheng).length() > 0);
		return a;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int stars(View root, int... ids) {
		int n = 0;
		for (int id : ids) {
			// Any state other than VISIBLE, whether hidden or gone, counts as no star.
			n += root.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		return n;
	}

	private static boolean bg(View v, int res) {
		// Each getDrawable call returns a new object, so their constant states are compared; the
		// same resource yields equal states.
		return v.getBackground().getConstantState().equals(v.getContext().getDrawable(res).getConstantState());
	}

	@Test
	public void shopsTabListsShopsAndTapOpensDetail() {
		MainActivity main = start(MainActivity.class, new Intent());
		RecyclerView rv = shopList(main);
		View first = row(rv, 0);
		String s = HomeFeedTest.texts(first);
		assertTrue(s, s.contains("一炉香舍") && s.contains("北京市东城区香饵胡同1号"));
		// The first shop shows all five rating stars and all four feature icons.
		assertEquals(5, stars(first, R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5));
		assertEquals(4, stars(first, R.id.iv_shang, R.id.iv_lv, R.id.iv_shi, R.id.iv_huo));
		RecyclerView.ViewHolder reused = rv.getAdapter().createViewHolder(rv, 0);
		rv.getAdapter().bindViewHolder(reused, 0);
		// Rebinding a holder from item 0 to item 2 must hide the stars item 2 does not earn,
		// leaving three.
		rv.getAdapter().bindViewHolder(reused, 2);
		assertEquals(3, stars(reused.itemView, R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5));
		View second = row(rv, 1);
		assertEquals(4, stars(second, R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5));
		assertEquals(1, stars(second, R.id.iv_shang, R.id.iv_lv, R.id.iv_shi, R.id.iv_huo));
		second.performClick();
		Intent in = nextStarted(main);
		assertEquals(ShangJiaXiangQingActivity.class.getName(), in.getComponent().getClassName());
		// The tapped row passes its shop id as a string extra.
		assertEquals("2", in.getStringExtra("id"));
	}

	@Test
	public void detailShowsCarouselFieldsStarsIconsAndReviews() {
		ShangJiaXiangQingActivity a = detail("1");
		assertEquals("一炉香舍", text(a, R.id.tv_mingcheng));
		assertEquals("传统香道体验空间。", text(a, R.id.tv_qxneirong));
		assertEquals("09:00-21:00", text(a, R.id.tv_yingyeshijian));
		assertEquals("北京市东城区香饵胡同1号", text(a, R.id.tv_yingyedizhi));
		assertEquals("5", text(a, R.id.tv_pinglunshuliang));
		View root = a.getWindow().getDecorView();
		assertEquals(5, stars(root, R.id.iv_qx1, R.id.iv_qx2, R.id.iv_qx3, R.id.iv_qx4, R.id.iv_qx5));
		assertTrue(bg(a.findViewById(R.id.iv_mianfei), R.mipmap.mianfei2x) && bg(a.findViewById(R.id.iv_yuyue), R.mipmap.yuyue2x)
				&& bg(a.findViewById(R.id.iv_huodong), R.mipmap.huodong2x) && bg(a.findViewById(R.id.iv_shangmen), R.mipmap.xiangyishi2x));
		GridView reviews = (GridView) a.findViewById(R.id.gv_pinglun);
		assertEquals(4, reviews.getAdapter().getCount());
		View r0 = reviews.getAdapter().getView(0, null, reviews);
		assertTrue(HomeFeedTest.texts(r0).contains("价格略高"));
		assertEquals(3, stars(r0, R.id.iv_sj1, R.id.iv_sj2, R.id.iv_sj3, R.id.iv_sj4, R.id.iv_sj5));
		// The view built for item 2 is passed back as convertView for item 0 and must show item
		// 0's three stars, as a fresh view does.
		View reused = reviews.getAdapter().getView(0, reviews.getAdapter().getView(2, null, reviews), reviews);
		assertEquals(3, stars(reused, R.id.iv_sj1, R.id.iv_sj2, R.id.iv_sj3, R.id.iv_sj4, R.id.iv_sj5));

		ViewPager vp = (ViewPager) a.findViewById(R.id.vp_viewPager);
		LinearLayout dots = (LinearLayout) a.findViewById(R.id.ll_viewGroup);
		assertEquals(3, vp.getAdapter().getCount());
		assertEquals(3, dots.getChildCount());
		dots.getChildAt(1).performClick();
		assertEquals(1, vp.getCurrentItem());
		// The dot for the current page is disabled, marking it as selected.
		assertFalse(dots.getChildAt(1).isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// Five idle seconds let the banner advance on its own from page 1 to page 2.
		assertEquals(2, vp.getCurrentItem());

		ActivityController<ShangJiaXiangQingActivity> left = Robolectric.buildActivity(ShangJiaXiangQingActivity.class,
				new Intent().putExtra("id", "1")).setup();
		ViewPager banner = (ViewPager) left.get().findViewById(R.id.vp_viewPager);
		waitFor("banner", () -> banner.getAdapter() != null);
		// Once the activity is destroyed the banner must not advance, so it stays on page 0 after
		// five idle seconds.
		left.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(0, banner.getCurrentItem());
	}

	@Test
	public void starsAndIconsFollowOtherShops() {
		ShangJiaXiangQingActivity b = detail("2");
		assertEquals(4, stars(b.getWindow().getDecorView(), R.id.iv_qx1, R.id.iv_qx2, R.id.iv_qx3, R.id.iv_qx4, R.id.iv_qx5));
		assertTrue(bg(b.findViewById(R.id.iv_mianfei), R.mipmap.mianfeihui2x) && bg(b.findViewById(R.id.iv_yuyue), R.mipmap.yuyue2x)
				&& bg(b.findViewById(R.id.iv_huodong), R.mipmap.yajihui2x) && bg(b.findViewById(R.id.iv_shangmen), R.mipmap.xiangshangmen2x));
		ShangJiaXiangQingActivity c = detail("3");
		assertEquals(3, stars(c.getWindow().getDecorView(), R.id.iv_qx1, R.id.iv_qx2, R.id.iv_qx3, R.id.iv_qx4, R.id.iv_qx5));
		assertTrue(bg(c.findViewById(R.id.iv_yuyue), R.mipmap.yuyuehei2x));
		// Shop 3 has a single banner image.
		assertEquals(1, ((ViewPager) c.findViewById(R.id.vp_viewPager)).getAdapter().getCount());
	}

	@Test
	public void collectTogglesAndBack() {
		loginAs("13800000001", "123456");
		ShangJiaXiangQingActivity a = detail("2");
		CheckBox cb = (CheckBox) a.findViewById(R.id.cb_shoucang);
		assertFalse(cb.isChecked());
		cb.performClick();
		waitFor("collected", () -> "收藏成功!".equals(lastToast()));
		assertTrue(cb.isChecked() && server.store.shop_colls.stream().anyMatch(p -> p.user == 1 && p.item == 2));
		// A newly opened detail reads the collected state from the server, so its box starts
		// checked.
		assertTrue(detail("2").<CheckBox>findViewById(R.id.cb_shoucang).isChecked());
		cb.performClick();
		waitFor("uncollected", () -> "取消收藏!".equals(lastToast()));
		assertFalse(cb.isChecked() || server.store.shop_colls.stream().anyMatch(p -> p.user == 1 && p.item == 2));

		// Collected elsewhere meanwhile: the tap uncollects, and the box follows the reply without toggling again.
		server.store.shop_colls.add(new Gson().fromJson("{user:1,item:2}", Store.Pair.class));
		cb.performClick();
		waitFor("uncollected again", () -> !cb.isChecked());
		long settled = System.currentTimeMillis() + 500;
		// A fixed half-second wait gives any further reply time to arrive before the final check.
		waitFor("no further toggles", () -> System.currentTimeMillis() > settled);
		assertFalse(cb.isChecked() || server.store.shop_colls.stream().anyMatch(p -> p.user == 1 && p.item == 2));
		// Three shop_coll requests in total: collect, uncollect, and the last tap, with no extra
		// request from the box following the reply.
		assertEquals(3, server.requests.stream().filter(q -> q.contains("/shop_coll?")).count());
	}

	@Test
	public void callDialogDials() {
		ShangJiaXiangQingActivity a = detail("1");
		a.findViewById(R.id.iv_dianhua).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("01012345678", shadowOf(d).getMessage().toString());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button's call intent is started only after the main looper runs.
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = nextStarted(a);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:01012345678", call.getDataString());
	}

	@Test
	public void reviewShowsOnReopening() {
		loginAs("13800000001", "123456");
		ShangJiaXiangQingActivity a = detail("2");
		a.findViewById(R.id.rl_pl).performClick();
		Intent in = nextStarted(a);
		// The review screen receives the shop id under "shop_id".
		assertEquals("2", in.getStringExtra("shop_id"));
		PingLunActivity p = start(PingLunActivity.class, in);
		((RatingBar) p.findViewById(R.id.rb_xingji)).setRating(2);
		((EditText) p.findViewById(R.id.et_pinglun)).setText("香气 清雅&耐闻");
		p.findViewById(R.id.tv_tijiao).performClick();
		waitFor("sent", p::isFinishing);
		ShangJiaXiangQingActivity b = detail("2");
		// After one review the count for shop 2 reads 2.
		assertEquals("2", text(b, R.id.tv_pinglunshuliang));
		GridView reviews = (GridView) b.findViewById(R.id.gv_pinglun);
		View r0 = reviews.getAdapter().getView(0, null, reviews);
		assertTrue(HomeFeedTest.texts(r0).contains("香气 清雅&耐闻"));
		// The two-star rating shows as two visible stars on the newest review.
		assertEquals(2, stars(r0, R.id.iv_sj1, R.id.iv_sj2, R.id.iv_sj3, R.id.iv_sj4, R.id.iv_sj5));
	}

	@Test
	public void loggedOutCollectAndReviewOpenLogin() {
		ShangJiaXiangQingActivity a = detail("1");
		a.findViewById(R.id.rl_pl).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
		ShangJiaXiangQingActivity b = detail("1");
		b.findViewById(R.id.cb_shoucang).performClick();
		Intent login = nextStarted(b);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("0", login.getStringExtra("shangjiaxiangqing"));
		// The logged-out tap stores nothing: only the seeded collection remains.
		assertEquals(1, server.store.shop_colls.size());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void mapShowsMarkersInfoWindowAndRecentres() {
		MainActivity main = start(MainActivity.class, new Intent());
		shopList(main);
		main.findViewById(R.id.iv_ditu).performClick();
		Intent in = nextStarted(main);
		// The map intent carries all three listed shops as a serializable list.
		assertEquals(3, ((ArrayList<MilaNixEntity>) in.getSerializableExtra("latlng")).size());
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(31.2);
		here.setLongitude(121.4);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		MapMilaNixActivity m = start(MapMilaNixActivity.class, in);
		MapView map = (MapView) m.findViewById(R.id.bmapView);
		// The markers are read from the map view's first child, one per shop.
		ViewGroup markers = (ViewGroup) map.getChildAt(0);
		assertEquals(3, markers.getChildCount());
		markers.getChildAt(1).performClick();
		// Tapping a marker adds an info window as the map's second child, filled with that shop's
		// name, address, stars and features.
		View info = map.getChildAt(1);
		String s = HomeFeedTest.texts(info);
		assertTrue(s, s.contains("沉香工坊") && s.contains("杭州市西湖区龙井路8号"));
		assertEquals(4, stars(info, R.id.iv_xing1, R.id.iv_xing2, R.id.iv_xing3, R.id.iv_xing4, R.id.iv_xing5));
		assertEquals(1, stars(info, R.id.iv_shang, R.id.iv_shi, R.id.iv_huo));
		map.performClick();
		// Tapping the map removes the info window from the view tree.
		assertNull(info.getParent());
		shadowOf(Looper.getMainLooper()).idle();
		// After the looper runs, the map is centred on the last known location and a location
		// overlay is set.
		assertEquals(31.2, map.getMap().mapStatus.target.latitude, 1e-6);
		assertEquals(121.4, map.getMap().mapStatus.target.longitude, 1e-6);
		assertNotNull(map.getMap().locationData);
	}
}
