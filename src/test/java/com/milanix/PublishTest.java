/*
 * Exercises publishing under Robolectric: the "+" button and its popup menu, the camera and
 * gallery results, the tag and location pickers, and the final publish request checked against the
 * API server store. Draft state is static, photo paths in Bimp.drr and tags in
 * PublishedActivity.bq, so clearDraft wipes it before each test. Robolectric starts no real
 * activities, so each child screen's result is handed back by hand with receiveResult, and a
 * published ring is then read back through the home feed and its detail screen.
 */
package com.milanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milanix.activity.GeRenXiangQingActivity;
import com.milanix.activity.LoginActivity;
import com.milanix.activity.PublishedActivity;
import com.milanix.activity.WeiZhiActivity;
import com.milanix.activity.XuanZeBiaoQianActivity;
import com.milanix.util.Bimp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;

import apiserver.Store.Ring;

/** Publishing: the "+" menu, the camera result, composing with photos, tags and location, and the rules. */
public class PublishTest extends AppTestBase {

	@Before
	public void clearDraft() {
		// These statics outlive a single test, so without clearing them photo counts and tag
		// labels would include another test's draft.
		Bimp.drr.clear();
		PublishedActivity.bq = null;
	}

	private View plus(MainActivity main) {
		View show = main.findViewById(R.id.iv_show);
		show.performClick();
		return show;
	}

	private View more(MainActivity main) {
		plus(main);
		// The newest popup window recorded for the application is taken as the menu this tap
		// opened, and must be showing.
		PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(w.isShowing());
		return w.getContentView();
	}

	private static File png(String name) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			// A real encoded 20 × 20 image is written so code that decodes the picked file gets
			// valid pixels.
			Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void plusOpensLoginLoggedOutAndMoreWindowLoggedIn() {
		MainActivity main = start(MainActivity.class, new Intent());
		plus(main);
		Intent login = nextStarted(main);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// Logged out, the "+" tap opens login with this extra set to "0".
		assertEquals("0", login.getStringExtra("youshangjiao"));

		loginAs("13800000001", "123456");
		// A new MainActivity is started after login so it reads the logged-in state.
		String menu = HomeFeedTest.texts(more(start(MainActivity.class, new Intent())));
		assertTrue(menu, menu.contains("拍照") && menu.contains("发布"));
	}

	@Test
	public void cameraResultOpensPublishWithThePhoto() {
		loginAs("13800000001", "123456");
		MainActivity main = start(MainActivity.class, new Intent());
		more(main).findViewById(R.id.tv_paizhao).performClick();
		IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// Request code 200 is what the result handler checks for a camera photo.
		assertEquals(200, camera.requestCode);
		shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
		Intent pub = nextStarted(main);
		assertEquals(PublishedActivity.class.getName(), pub.getComponent().getClassName());
		assertEquals(1, Bimp.drr.size());
		// The saved file must be non-empty, proving the bitmap was written out.
		assertTrue(new File(Bimp.drr.get(0)).length() > 0);
		LinearLayout photos = (LinearLayout) start(PublishedActivity.class, pub).findViewById(R.id.ll_photos);
		assertEquals(1, photos.getChildCount());
		assertTrue(((ImageView) photos.getChildAt(0)).getDrawable() != null);

		shadowOf(main).clearNextStartedActivities();
		// A result without a "data" bitmap starts nothing and adds no path.
		shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("orientation", 0));
		assertEquals(null, nextStarted(main));
		assertEquals(1, Bimp.drr.size());
	}

	@Test
	public void composeAndPublishLeadsFeedAndDetail() throws Exception {
		loginAs("13800000001", "123456");
		MainActivity main = start(MainActivity.class, new Intent());
		more(main).findViewById(R.id.tv_fabu).performClick();
		// The controller is kept so the activity can be paused and resumed around results, as when
		// returning from another screen.
		ActivityController<PublishedActivity> c = Robolectric.buildActivity(PublishedActivity.class, nextStarted(main)).setup();
		PublishedActivity p = c.get();

		p.findViewById(R.id.tv_addphoto).performClick();
		IntentForResult pick = shadowOf(p).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		c.pause();
		// The gallery result arrives while the activity is paused, and the photo row is checked
		// after resume.
		shadowOf(p).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("pick.png"))));
		c.resume();
		assertEquals(1, ((LinearLayout) p.findViewById(R.id.ll_photos)).getChildCount());

		p.findViewById(R.id.tv_biaoqian).performClick();
		XuanZeBiaoQianActivity tags = start(XuanZeBiaoQianActivity.class, nextStarted(p));
		((CheckBox) tags.findViewById(R.id.cb_2)).performClick();
		tags.findViewById(R.id.tv_xiangceback).performClick();
		// The tag screen returns no result here; the pause and resume cycle is what makes the
		// label show the chosen tag.
		c.pause().resume();
		// The label holds three comma-separated slots, and with one tag chosen the other two are
		// empty.
		assertEquals("沉香,,", text(p, R.id.tv_biaoqian));

		p.findViewById(R.id.tv_weizhi).performClick();
		IntentForResult where = shadowOf(p).getNextStartedActivityForResult();
		WeiZhiActivity w = start(WeiZhiActivity.class, where.intent);
		ListView lv = (ListView) w.findViewById(R.id.lv_weizhi);
		waitFor("addresses", () -> lv.getAdapter() != null);
		lv.getAdapter().getView(1, null, lv).performClick();
		// The row's click posts work to the main looper, which must run before confirming.
		shadowOf(Looper.getMainLooper()).idle();
		w.findViewById(R.id.tv_queding).performClick();
		shadowOf(p).receiveResult(where.intent, shadowOf(w).getResultCode(), shadowOf(w).getResultIntent());
		assertEquals("杭州市西湖区龙井路8号", text(p, R.id.tv_weizhi));

		((EditText) p.findViewById(R.id.et_title)).setText("新香一炉");
		((EditText) p.findViewById(R.id.et_contents)).setText("今日品沉香 & 记之");
		p.findViewById(R.id.tv_fabu).performClick();
		waitFor("published", p::isFinishing);
		// A successful publish clears both static drafts.
		assertTrue(Bimp.drr.isEmpty() && PublishedActivity.bq == null);

		MainActivity home = start(MainActivity.class, new Intent());
		RecyclerView list = (RecyclerView) home.findViewById(R.id.list);
		waitFor("feed", () -> list.getAdapter() != null);
		// The row is created and bound by hand because the test RecyclerView lays out no children;
		// the newest ring is expected at position 0.
		RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
		list.getAdapter().bindViewHolder(h, 0);
		assertTrue(HomeFeedTest.texts(h.itemView).contains("新香一炉"));
		h.itemView.performClick();
		GeRenXiangQingActivity d = start(GeRenXiangQingActivity.class, nextStarted(home));
		waitFor("detail", () -> text(d, R.id.tv_grxqqianming).equals("今日品沉香 & 记之"));
		assertEquals("沉香", text(d, R.id.tv_grxqbiaoqianname));
		assertEquals("杭州市西湖区龙井路8号", text(d, R.id.tv_grxqdizhi));
		Ring r = server.store.rings.get(server.store.rings.size() - 1);
		// The uploaded photo is stored as up_1.png with its bytes, and the ring's image URL points
		// at it.
		assertTrue(r.images.get(0).endsWith("/img/up_1.png") && server.store.uploads.get("up_1.png").length > 0);
		ImageView photo = (ImageView) d.findViewById(R.id.iv_zhanshi);
		waitFor("photo", () -> photo.getDrawable() != null);
	}

	@Test
	public void tagLimitSingleLocationAndNoTokenRefused() throws Exception {
		XuanZeBiaoQianActivity tags = start(XuanZeBiaoQianActivity.class, new Intent());
		for (int id : new int[] { R.id.cb_1, R.id.cb_2, R.id.cb_3, R.id.cb_4 }) {
			tags.findViewById(id).performClick();
		}
		// The fourth tap is refused with a toast, leaving three chosen.
		assertEquals("最多可选三项", lastToast());
		assertFalse(((CheckBox) tags.findViewById(R.id.cb_4)).isChecked());
		assertEquals("3/3", text(tags, R.id.tv_zuiduo));

		WeiZhiActivity w = start(WeiZhiActivity.class, new Intent());
		ListView lv = (ListView) w.findViewById(R.id.lv_weizhi);
		waitFor("addresses", () -> lv.getAdapter() != null);
		// Clicks post work to the main looper, so it is idled after each one before reading state.
		lv.getAdapter().getView(0, null, lv).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View second = lv.getAdapter().getView(2, null, lv);
		second.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("只能选一项", lastToast());
		assertFalse(((CheckBox) second.findViewById(R.id.cb_weizhi)).isChecked());
		// Both the clicked view and a freshly built row for the same position stay unchecked, so
		// the refusal holds in the adapter's state, not just in one view.
		assertFalse(((CheckBox) lv.getAdapter().getView(2, null, lv).findViewById(R.id.cb_weizhi)).isChecked());
		// ids keeps only the first address chosen.
		assertEquals(1, w.ids.size());
		assertEquals("北京市东城区香饵胡同1号", w.ids.get(0));

		// The ring count is recorded so the refused publish can be shown to add nothing.
		int rings = server.store.rings.size();
		Bimp.drr.add(png("a.png").getPath());
		// No login was done in this test, so the publish request carries no token and the server
		// refuses it.
		PublishedActivity p = start(PublishedActivity.class, new Intent());
		((EditText) p.findViewById(R.id.et_title)).setText("无名");
		p.findViewById(R.id.tv_fabu).performClick();
		waitFor("refused", () -> "发布失败".equals(lastToast()));
		assertFalse(p.isFinishing());
		assertEquals(rings, server.store.rings.size());
	}
}
