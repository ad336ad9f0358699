/*
 * Robolectric tests for GeRenXiangQingActivity, opened with a post id in the "id" extra and
 * checked against the ApiServer store. open builds it through an ActivityController so a test can
 * pause and resume it after logging in; the screen then reloads, as the comment and checkbox tests
 * show. It waits until the author name is filled, as the sign that the detail reply arrived.
 * Logged-out taps are checked through the intents they start; logged-in actions through toasts,
 * checkbox states, the store's likes, ring_colls and comments, and the server's request log.
 */
package com.milanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.milanix.activity.GRXQHuiFuActivity;
import com.milanix.activity.GeRenXQPingLunActivity;
import com.milanix.activity.GeRenXiangQingActivity;
import com.milanix.activity.LoginActivity;
import com.milanix.adapter.ImagePagerActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import apiserver.Store;

/** A post's detail: what it shows, like and collect, comment and reply, the image browser, and the logged-out taps. */
public class HomeDetailTest extends AppTestBase {

	private ActivityController<GeRenXiangQingActivity> open(String ringId) {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), GeRenXiangQingActivity.class).putExtra("id", ringId);
		ActivityController<GeRenXiangQingActivity> c = Robolectric.buildActivity(GeRenXiangQingActivity.class, in).setup();
		// A non-empty author name is taken as the sign that the detail reply has been applied.
		waitFor("detail " + ringId, () -> !text(c.get(), R.id.tv_grxqname).isEmpty());
		return c;
	}

	@Test
	public void detailShowsPostCommentsAndLikers() {
		GeRenXiangQingActivity a = open("9").get();
		assertEquals("奇楠凉意入鼻。", text(a, R.id.tv_grxqqianming));
		assertEquals("沉香", text(a, R.id.tv_grxqbiaoqianname));
		assertEquals("广州", text(a, R.id.tv_grxqdizhi));
		assertEquals("王沉", text(a, R.id.tv_grxqname));
		assertEquals("2024-05-09 10:27", text(a, R.id.tv_grxqtime));
		assertEquals("1", text(a, R.id.tv_pinglun));
		assertEquals("2", text(a, R.id.tv_zan));
		// The grid lists the likers, so its size matches the like count of 2.
		assertEquals(2, ((GridView) a.findViewById(R.id.grid)).getAdapter().getCount());
		GridView comments = (GridView) a.findViewById(R.id.gv_grxqpinglun);
		waitFor("comments", () -> comments.getAdapter() != null);
		assertEquals(1, comments.getAdapter().getCount());
		String row = HomeFeedTest.texts(comments.getAdapter().getView(0, null, comments));
		assertTrue(row, row.contains("李香") && row.contains("奇楠难得，羡慕不已。"));
		ImageView main = (ImageView) a.findViewById(R.id.iv_zhanshi);
		// The main image loads asynchronously after the text.
		waitFor("main image", () -> main.getDrawable() != null);
	}

	@Test
	public void likeAndCollectToggleAndFeedCountsFollow() {
		ActivityController<GeRenXiangQingActivity> c = open("10");
		GeRenXiangQingActivity a = c.get();
		CheckBox zan = (CheckBox) a.findViewById(R.id.cb_zan), coll = (CheckBox) a.findViewById(R.id.cb_chooise);
		assertFalse(zan.isChecked() || coll.isChecked());
		// When logged out, a tap starts an intent instead of toggling; the extras "zan"="3" and
		// "shoucang"="0" are what the screen sends.
		zan.performClick();
		assertEquals("3", nextStarted(a).getStringExtra("zan"));
		coll.performClick();
		Intent in = nextStarted(a);
		assertEquals("0", in.getStringExtra("shoucang"));
		// Neither box changed while logged out.
		assertFalse(zan.isChecked() || coll.isChecked());
		// Logs in through the real LoginActivity, started with the intent the collect tap
		// produced; it finishes once it succeeds.
		LoginActivity login = start(LoginActivity.class, in);
		((EditText) login.findViewById(R.id.edit_username)).setText("13800000001");
		((EditText) login.findViewById(R.id.edit_pwd)).setText("123456");
		login.findViewById(R.id.btn_login).performClick();
		waitFor("login", login::isFinishing);
		// Resuming makes the screen pick up the new login before the next taps.
		c.pause().resume();

		zan.performClick();
		waitFor("liked", () -> "点赞成功".equals(lastToast()));
		// An extra idle lets the likers grid update after the toast.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(zan.isChecked());
		// The likers grid grows from 2 to 3.
		assertEquals(3, ((GridView) a.findViewById(R.id.grid)).getAdapter().getCount());
		// Exactly one like row for user 1 on post 10, so the tap did not record it twice.
		assertEquals(1, server.store.likes.stream().filter(p -> p.user == 1 && p.item == 10).count());
		coll.performClick();
		waitFor("collected", () -> "收藏成功!".equals(lastToast()));
		assertTrue(coll.isChecked());
		assertEquals(1, server.store.ring_colls.stream().filter(p -> p.user == 1 && p.item == 10).count());

		MainActivity home = start(MainActivity.class, new Intent());
		// The first feed card must show the new counts: 赞 3 and 收藏 2.
		waitFor("feed counts", () -> HomeFeedTest.all((android.support.v7.widget.RecyclerView) home.findViewById(R.id.list))
				.startsWith("2|香囊制作|香方,香文化|9号|赞 |3|收藏 |2|"));

		zan.performClick();
		waitFor("unliked", () -> "取消点赞".equals(lastToast()));
		// Unliking removes the store row as well as unchecking the box.
		assertFalse(zan.isChecked() || server.store.likes.stream().anyMatch(p -> p.user == 1 && p.item == 10));
		coll.performClick();
		waitFor("uncollected", () -> "取消收藏!".equals(lastToast()));
		assertFalse(coll.isChecked() || server.store.ring_colls.stream().anyMatch(p -> p.user == 1 && p.item == 10));
	}

	@Test
	public void commentNeedsTenCharactersAndShowsOnResume_replyCarriesFarName() {
		loginAs("13800000001", "123456");
		ActivityController<GeRenXiangQingActivity> c = open("1");
		GeRenXiangQingActivity a = c.get();
		a.findViewById(R.id.ll_pinglun).performClick();
		Intent in = nextStarted(a);
		assertEquals("1", in.getStringExtra("ringidpl"));
		GeRenXQPingLunActivity pl = start(GeRenXQPingLunActivity.class, in);
		((EditText) pl.findViewById(R.id.et_weizhi)).setText("九个字九个字九个字");
		pl.findViewById(R.id.tv_go).performClick();
		assertEquals("至少10个字", lastToast());
		((EditText) pl.findViewById(R.id.et_weizhi)).setText("十个字的评论十个字的 & #1");
		pl.findViewById(R.id.tv_go).performClick();
		waitFor("comment sent", () -> pl.isFinishing());
		assertEquals("评论成功!", lastToast());
		assertTrue(server.store.comments.stream().anyMatch(x -> "十个字的评论十个字的 & #1".equals(x.contents)));

		// Resuming reloads the comments: the count goes from 1 to 2, with the new comment in row
		// 0.
		c.pause().resume();
		GridView comments = (GridView) a.findViewById(R.id.gv_grxqpinglun);
		waitFor("comment shown", () -> comments.getAdapter().getCount() == 2);
		assertTrue(HomeFeedTest.texts(comments.getAdapter().getView(0, null, comments)).contains("十个字的评论十个字的"));

		// Tapping row 1 opens the reply screen with that row's name in "namee".
		comments.performItemClick(null, 1, 1);
		in = nextStarted(a);
		assertEquals(GRXQHuiFuActivity.class.getName(), in.getComponent().getClassName());
		assertEquals("Amy", in.getStringExtra("namee"));
		GRXQHuiFuActivity hf = start(GRXQHuiFuActivity.class, in);
		((EditText) hf.findViewById(R.id.et_weizhi)).setText("太短");
		hf.findViewById(R.id.tv_go).performClick();
		assertEquals("至少10个字", lastToast());
		((EditText) hf.findViewById(R.id.et_weizhi)).setText("谢谢你的鼓励&一起学香道吧#");
		Store.Ring ring = server.store.ring(1);
		// With ring 1 removed, the server refuses the reply; the screen logs under the tag
		// "Inithuifu", and the test waits for a new log entry.
		server.store.rings.remove(ring);
		int replies = ShadowLog.getLogsForTag("Inithuifu").size();
		hf.findViewById(R.id.tv_go).performClick();
		waitFor("reply refused", () -> ShadowLog.getLogsForTag("Inithuifu").size() > replies);
		assertFalse("a refused reply is not shown as sent", hf.isFinishing());
		// The latest toast is still the one from the short-text attempt, so no success toast was
		// shown.
		assertEquals("至少10个字", lastToast());
		// With the ring restored, the same text now goes through.
		server.store.rings.add(ring);
		hf.findViewById(R.id.tv_go).performClick();
		waitFor("reply sent", hf::isFinishing);
		assertEquals("回复成功!", lastToast());
		assertTrue(server.store.comments.stream().anyMatch(x -> "Amy".equals(x.far_name) && x.ring == 1 && x.user == 1
				&& "谢谢你的鼓励&一起学香道吧#".equals(x.contents)));
		// The request itself carries far_name=Amy.
		assertTrue(server.requests.stream().anyMatch(q -> q.startsWith("https /Appv3/xiangring/reply_ring?") && q.contains("&far_name=Amy")));
	}

	@Test
	public void boxesFollowTheRepliesAfterLoginHereWithoutTogglingAgain() {
		// User 1 already has post 9 collected before the screen opens.
		server.store.ring_colls.add(new Gson().fromJson("{user:1,item:9}", Store.Pair.class));
		ActivityController<GeRenXiangQingActivity> c = open("9");
		GeRenXiangQingActivity a = c.get();
		CheckBox zan = (CheckBox) a.findViewById(R.id.cb_zan), coll = (CheckBox) a.findViewById(R.id.cb_chooise);
		loginAs("13800000001", "123456");
		// Logging in after the screen opened and then resuming makes the boxes follow the server,
		// so one tap on each box undoes it.
		c.pause().resume();
		zan.performClick();
		waitFor("unliked", () -> "取消点赞".equals(lastToast()));
		coll.performClick();
		waitFor("uncollected", () -> "取消收藏!".equals(lastToast()));
		// Waits 500 ms of real time so that any extra toggle request would have time to show up.
		long settled = System.currentTimeMillis() + 500;
		waitFor("no further toggles", () -> System.currentTimeMillis() > settled);
		assertFalse(zan.isChecked() || coll.isChecked());
		// Exactly two requests, one per tap, so resuming did not fire the toggles again.
		assertEquals(2, server.requests.stream().filter(q -> q.contains("/click_a_like?") || q.contains("/take_coll?")).count());
	}

	@Test
	public void postWithoutImagesAndDeletedPostOpenWithoutCrash() {
		// A post with no images must still open and show its text.
		server.store.ring(9).images.clear();
		assertEquals("奇楠凉意入鼻。", text(open("9").get(), R.id.tv_grxqqianming));
		// For a deleted post, the likers grid still gets an adapter, which shows the reply was
		// handled, while the name stays empty.
		server.store.rings.remove(server.store.ring(10));
		Intent in = new Intent(RuntimeEnvironment.getApplication(), GeRenXiangQingActivity.class).putExtra("id", "10");
		GeRenXiangQingActivity gone = start(GeRenXiangQingActivity.class, in);
		GridView likers = (GridView) gone.findViewById(R.id.grid);
		waitFor("deleted post's reply", () -> likers.getAdapter() != null);
		assertEquals("", text(gone, R.id.tv_grxqname));
	}

	@Test
	public void imageBrowserSwipesThroughEveryImage() {
		GeRenXiangQingActivity a = open("8").get();
		a.findViewById(R.id.iv_zhanshi).performClick();
		Intent in = nextStarted(a);
		// All three image URLs of post 8 are passed in "image_urls".
		assertEquals(3, in.getStringArrayListExtra("image_urls").size());
		ImagePagerActivity pager = start(ImagePagerActivity.class, in);
		ViewPager vp = (ViewPager) pager.findViewById(R.id.vp_images);
		assertEquals(3, vp.getAdapter().getCount());
		// Moves to pages 1 and 2 in turn, idling so each change is applied.
		for (int i = 1; i < 3; i++) {
			vp.setCurrentItem(i);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(i, vp.getCurrentItem());
		}
		// Waits until at least two pages exist and the last page's image has loaded.
		waitFor("pages show images", () -> vp.getChildCount() >= 2
				&& ((ImageView) vp.getChildAt(vp.getChildCount() - 1)).getDrawable() != null);
	}

	@Test
	public void loggedOutTapsOpenLogin() {
		GeRenXiangQingActivity a = open("10").get();
		GridView comments = (GridView) a.findViewById(R.id.gv_grxqpinglun);
		waitFor("comments", () -> comments.getAdapter() != null);
		a.findViewById(R.id.cb_zan).performClick();
		assertEquals("3", nextStarted(a).getStringExtra("zan"));
		a.findViewById(R.id.cb_chooise).performClick();
		assertEquals("0", nextStarted(a).getStringExtra("shoucang"));
		a.findViewById(R.id.ll_pinglun).performClick();
		Intent in = nextStarted(a);
		assertEquals(LoginActivity.class.getName(), in.getComponent().getClassName());
		// A comment tap while logged out opens LoginActivity with "grxq"="1".
		assertEquals("1", in.getStringExtra("grxq"));
		comments.performItemClick(null, 0, 0);
		assertEquals("pinglun", nextStarted(a).getStringExtra("item"));
		shadowOf(Looper.getMainLooper()).idle();
		// Logged-out taps leave the store unchanged: 2 likes and 1 collection for post 10.
		assertEquals(2, server.store.likes.stream().filter(p -> p.item == 10).count());
		assertEquals(1, server.store.ring_colls.stream().filter(p -> p.item == 10).count());
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
