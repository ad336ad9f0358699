/*
 * Drives the "me" tab and the screens it opens under Robolectric, logged in through the shared
 * test base, and checks each screen against the in-process API server's store. Each test starts
 * activities, taps views and waits for asynchronous replies before it asserts on view text, on the
 * last toast, or on the records the server stored. The private helpers at the bottom read rows out
 * of adapters, answer the image picker with files written into the app's files directory, press
 * dialog buttons and send touches to the letter bar, so every test reaches a screen the same way.
 * The store and the static toast shadow are shared across steps, which is why submit and
 * confirmClear reset the toast before each tap.
 */
package com.milanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.milanix.activity.DiQu.ASideBar;
import com.milanix.activity.GeRenXiangQingActivity;
import com.milanix.activity.ShangJiaXiangQingActivity;
import com.milanix.activity.WoDe.BusinessIntroduction;
import com.milanix.activity.WoDe.Certification;
import com.milanix.activity.WoDe.GeRenDengJiActivity;
import com.milanix.activity.WoDe.GeRenRenZhengActivity;
import com.milanix.activity.WoDe.GuanYuMilaNix;
import com.milanix.activity.WoDe.HeZuoXieYiActivity;
import com.milanix.activity.WoDe.QiYeRenZhengActivity;
import com.milanix.activity.WoDe.SheZhiActivity;
import com.milanix.activity.WoDe.ShangJiaRuZhu;
import com.milanix.activity.WoDe.ShouCangActivity;
import com.milanix.activity.WoDe.WoDeXiaoXi;
import com.milanix.activity.WoDe.XinDeFenSiActivity;
import com.milanix.activity.WoDe.XuanZeFuWuActivity;
import com.milanix.activity.WoDe.YiJianFanKuiActivity;
import com.milanix.adapter.LianXiRenAdapter;
import com.milanix.fragment.WodeFragment;
import com.milanix.util.myDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import apiserver.Store;

/** Tab 4 (me): the hub and its screens, logged in as seed user 1 (李香, follows 王沉, Amy and 9号; followed by 王沉 and Amy). */
public class MeTest extends AppTestBase {

	@Test
	public void meTabShowsNameAndOpensEachScreen() {
		loginAs("13800000001", "123456");
		MainActivity main = start(MainActivity.class, new Intent());
		main.findViewById(R.id.tab_image4).performClick();
		// The fragment is attached after the tab click is handled, so the lookup below waits until
		// a WodeFragment with a view exists; without the wait, findFirst().get() could throw.
		waitFor("me tab", () -> main.getFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WodeFragment && f.getView() != null));
		View me = main.getFragmentManager().getFragments().stream().filter(f -> f instanceof WodeFragment).findFirst().get().getView();
		// The name field is expected to show the login phone number.
		assertEquals("13800000001", ((TextView) me.findViewById(R.id.tv_name)).getText().toString());
		// rows and screens are parallel arrays: row i must open screens[i], so adding or
		// reordering an entry in one without the other makes the loop compare the wrong pairs.
		int[] rows = {R.id.tv_shoucang, R.id.tv_fensi, R.id.tv_xiaoxi, R.id.tv_dengji, R.id.tv_renzheng, R.id.tv_ruzhu, R.id.tv_shezhi};
		Class<?>[] screens = {ShouCangActivity.class, XinDeFenSiActivity.class, WoDeXiaoXi.class, GeRenDengJiActivity.class,
				Certification.class, ShangJiaRuZhu.class, SheZhiActivity.class};
		for (int i = 0; i < rows.length; i++) {
			me.findViewById(rows[i]).performClick();
			// nextStarted is taken once per click, so each pass checks only the intent that this
			// click started.
			assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
		}
	}

	@Test
	public void collectionsShowWhatThisUserCollectedAndFollowToggles() {
		loginAs("13800000001", "123456");
		// The collections screen is rebuilt by the helper, so this list reflects the store at this
		// moment, in the order the adapter returns it.
		assertEquals(List.of("沉香入门", "周末香席", "一炉香舍"), collections());
		overHttps("/Appv3/member/my_coll?");

		GeRenXiangQingActivity ring = start(GeRenXiangQingActivity.class, new Intent().putExtra("id", "2"));
		CheckBox cb = ring.findViewById(R.id.cb_chooise);
		// The box is checked once the detail reply has arrived, because ring 2 is among the seed
		// collections; waiting on isChecked also waits for the screen to load.
		waitFor("ring detail", cb::isChecked);
		cb.performClick();
		// The tap removes the pair from the store, and the test polls until no pair with user 1
		// and item 2 remains.
		waitFor("ring 2 uncollected", () -> server.store.ring_colls.stream().noneMatch(p -> p.user == 1 && p.item == 2));
		ShangJiaXiangQingActivity shop = start(ShangJiaXiangQingActivity.class, new Intent().putExtra("id", "2"));
		// Waiting for the shop name means the tap below happens after the detail reply has filled
		// the screen.
		waitFor("shop page", () -> "沉香工坊".equals(text(shop, R.id.tv_mingcheng)));
		shop.findViewById(R.id.cb_shoucang).performClick();
		waitFor("shop 2 collected", () -> server.store.shop_colls.stream().anyMatch(p -> p.user == 1 && p.item == 2));
		// The uncollected ring is gone and the newly collected shop is expected at the end of the
		// list.
		assertEquals(List.of("周末香席", "一炉香舍", "沉香工坊"), collections());
	}

	@Test
	public void levelFollowsExperienceAndSignIn() {
		loginAs("13800000001", "123456");
		GeRenDengJiActivity a = start(GeRenDengJiActivity.class, new Intent());
		// The level label appears only after the member_level reply, so the wait comes before
		// reading the experience text.
		waitFor("level", () -> text(a, R.id.tv_lv).equals("Lv3"));
		assertEquals("您距离下一级差50经验", text(a, R.id.tv_jingyan));
		overHttps("/Appv3/member/member_level?");
		// Showing the dialog is what sends the sign-in request; the store crediting user 1 up to
		// 260 experience confirms it arrived.
		new myDialog(a).showDialog(R.layout.dialog);
		waitFor("sign-in", () -> server.store.user(1).experience == 260);
		// A new activity reads the level again: the gap drops from 50 to 40, so the sign-in added
		// 10 experience.
		GeRenDengJiActivity b = start(GeRenDengJiActivity.class, new Intent());
		waitFor("level after sign-in", () -> text(b, R.id.tv_jingyan).equals("您距离下一级差40经验"));
	}

	@Test
	public void certificationPersonAndCompanyNeedTheirPhoto() throws Exception {
		loginAs("13800000001", "123456");
		Certification c = start(Certification.class, new Intent());
		c.findViewById(R.id.tv_geren).performClick();
		// The intent the hub started is reused as is, so any extras it set reach the person
		// screen.
		GeRenRenZhengActivity p = start(GeRenRenZhengActivity.class, nextStarted(c));
		// Validation runs in order: name and ID number first, then the photo, so an empty form
		// gets the name toast.
		assertEquals("请填写真实姓名和身份证号", submit(p, R.id.tv_tijiao));
		((EditText) p.findViewById(R.id.et_name)).setText("李香");
		((EditText) p.findViewById(R.id.et_number)).setText("110101199001011234");
		assertEquals("请上传身份证照片", submit(p, R.id.tv_tijiao));
		pick(p, R.id.iv_zhaopian, img("id.png"));
		// Only a successful reply finishes the screen, which the next assertion checks.
		assertEquals("提交成功,请等待审核", submit(p, R.id.tv_tijiao));
		assertTrue(p.isFinishing());
		// The newest certificate is the last entry in the store's list.
		Store.Cert person = server.store.certs.get(server.store.certs.size() - 1);
		// The photo reaches the server as the upload part named "mFile", carrying the picked
		// file's own name.
		assertEquals(List.of("person", "李香", "110101199001011234", "mFile", "id.png"),
				List.of(person.kind, person.real_name, person.id_number, person.files.get(0).name, person.files.get(0).filename));

		c.findViewById(R.id.tv_qiye1).performClick();
		QiYeRenZhengActivity q = start(QiYeRenZhengActivity.class, nextStarted(c));
		// The company form has no text fields here, so its first submit fails on the missing
		// licence photo.
		assertEquals("请上传营业执照照片", submit(q, R.id.tv_tijiao));
		pick(q, R.id.iv_zhaopian, img("licence.png"));
		assertEquals("提交成功,请等待审核", submit(q, R.id.tv_tijiao));
		Store.Cert company = server.store.certs.get(server.store.certs.size() - 1);
		assertEquals(List.of("company", "licence.png"), List.of(company.kind, company.files.get(0).filename));
	}

	@Test
	public void followsAndFansListThoseUsersOrToastWhenEmpty() {
		loginAs("13800000001", "123456");
		XinDeFenSiActivity a = start(XinDeFenSiActivity.class, new Intent());
		// The follows tab lists the users this user follows, in store order.
		assertEquals(List.of("王沉", "Amy", "9号"), names(a, R.id.acountry_lvcountry));
		a.findViewById(R.id.tab_fensi).performClick();
		// Switching tabs loads the fans list into a second ListView with its own id.
		assertEquals(List.of("王沉", "Amy"), names(a, R.id.acountry_lvcountry_fensi));
		overHttps("/Appv3/member/fans_list?");
		// After recreation the screen should hold exactly two fragments, one per tab, rather than
		// adding new ones on top of the restored ones.
		assertEquals(2, fragmentsAfterRecreate(XinDeFenSiActivity.class, R.id.tab_fensi));

		// Clearing the follows list empties both tabs, since follows and fans are both read from
		// it.
		server.store.follows.clear();
		XinDeFenSiActivity b = start(XinDeFenSiActivity.class, new Intent());
		waitFor("no follows toast", () -> "暂时没有关注!".equals(lastToast()));
		b.findViewById(R.id.tab_fensi).performClick();
		waitFor("no fans toast", () -> "您还没有我的粉丝!".equals(lastToast()));
	}

	@Test
	public void messagesAndContactsSortedWithHashLastAndLetterJump() {
		loginAs("13800000001", "123456");
		WoDeXiaoXi a = start(WoDeXiaoXi.class, new Intent());
		// An empty messages tab shows a placeholder text instead of a list.
		assertTrue(StartTest.visibleText(a.getWindow().getDecorView()).contains("暂无消息"));
		a.findViewById(R.id.tab_image2).performClick();
		// Contacts are sorted by initial letter, with the name that starts with a digit placed
		// last under "#".
		assertEquals(List.of("Amy", "王沉", "9号"), names(a, R.id.acountry_lvcountry));
		assertEquals(2, fragmentsAfterRecreate(WoDeXiaoXi.class, R.id.tab_image2));
		ListView lv = a.findViewById(R.id.acountry_lvcountry);
		LianXiRenAdapter ad = (LianXiRenAdapter) lv.getAdapter();
		List<String> headers = new ArrayList<>();
		for (int i = 0; i < ad.getCount(); i++) {
			// getView with a null convertView inflates a fresh row, so each header reflects only
			// its own position; here every contact has a different letter, so every row shows one.
			headers.add(((TextView) ad.getView(i, null, lv).findViewById(R.id.tv_catalog)).getText().toString());
		}
		assertEquals(List.of("A", "W", "#"), headers);
		// A letter with no contact gives -1, which the side bar uses to skip scrolling.
		assertEquals(-1, ad.getPositionForSection('B'));

		// A list one pixel tall can scroll any row to the top; with full height all three rows fit
		// and the first visible position would stay 0.
		lv.getLayoutParams().height = 1;
		lv.requestLayout();
		ASideBar bar = a.findViewById(R.id.asidrbar);
		TextView dialog = a.findViewById(R.id.adialog);
		// The last index of LETTERS selects "#", which the bubble shows while the finger is down.
		touch(bar, MotionEvent.ACTION_DOWN, ASideBar.LETTERS.length - 1);
		assertEquals("#", dialog.getText().toString());
		assertEquals(View.VISIBLE, dialog.getVisibility());
		// "#" maps to row 2, the digit-named contact.
		waitFor("jump to #", () -> lv.getFirstVisiblePosition() == 2);
		// Index 22 of LETTERS is expected to select the "W" section, which starts at row 1.
		touch(bar, MotionEvent.ACTION_MOVE, 22);
		waitFor("jump to W", () -> lv.getFirstVisiblePosition() == 1);
		touch(bar, MotionEvent.ACTION_UP, 22);
		// Lifting the finger hides the bubble again.
		assertEquals(View.INVISIBLE, dialog.getVisibility());
		lv.performItemClick(null, 0, 0);
		// A row click toasts that contact's name.
		assertEquals("Amy", lastToast());
	}

	@Test
	public void settingsCacheFeedbackAndAbout() throws Exception {
		loginAs("13800000001", "123456");
		SheZhiActivity s = start(SheZhiActivity.class, new Intent());
		// With nothing cached the size is shown as "0K".
		assertEquals("0K", text(s, R.id.tv_daxiao));
		// Clearing an empty cache gives its own toast instead of the success message.
		assertEquals("aaa!", confirmClear(s));
		// The file sits in a subfolder, so the size and the clearing must walk nested directories.
		File f = new File(s.getCacheDir(), "img/a.tmp");
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), new byte[2048]);
		Files.write(new File(s.getExternalCacheDir(), "b.tmp").toPath(), new byte[1024]);
		// The size is computed when the screen starts, so a new activity is needed to see the
		// written files: 2048 bytes internal plus 1024 external make 3072 bytes, shown as "3.00K".
		SheZhiActivity s2 = start(SheZhiActivity.class, new Intent());
		assertEquals("3.00K", text(s2, R.id.tv_daxiao));
		assertEquals("缓存已清理!", confirmClear(s2));
		assertFalse(f.exists());
		// A third screen confirms both cache folders are empty after clearing.
		assertEquals("0K", text(start(SheZhiActivity.class, new Intent()), R.id.tv_daxiao));

		s2.findViewById(R.id.rl_yijianfankui).performClick();
		YiJianFanKuiActivity y = start(YiJianFanKuiActivity.class, nextStarted(s2));
		((EditText) y.findViewById(R.id.et_weizhi)).setText("希望增加香谱 & 香席#2");
		y.findViewById(R.id.tv_tijiao).performClick();
		waitFor("feedback sent", y::isFinishing);
		assertEquals("谢谢您的意见,我们会把禾木做的更好!", lastToast());
		Store.Feedback fb = server.store.feedback.get(0);
		// The feedback is stored under the logged-in user's id, 1.
		assertEquals(List.of(1, "希望增加香谱 & 香席#2"), List.of(fb.user, fb.contents));

		s2.findViewById(R.id.rl_guanyuxiangmai).performClick();
		GuanYuMilaNix g = start(GuanYuMilaNix.class, nextStarted(s2));
		assertTrue(StartTest.visibleText(g.getWindow().getDecorView()).contains("关于我们"));
	}

	@Test
	public void merchantOnboardingStoresApplicationWithFieldsAndFiles() throws Exception {
		loginAs("13800000001", "123456");
		ShangJiaRuZhu r = start(ShangJiaRuZhu.class, new Intent());
		// Tapping next with every field empty is refused before any request.
		r.findViewById(R.id.tv_next).performClick();
		assertEquals("请填写完整信息", lastToast());
		// ids and vals are parallel arrays, each value going into the field at the same index.
		int[] ids = {R.id.et_chengshi, R.id.et_mingcheng, R.id.et_dianhua, R.id.et_shijian, R.id.et_dizhi, R.id.et_zhucehao};
		String[] vals = {"杭州", "新香铺", "13900000000", "9:00-18:00", "西湖路1号", "330100000001"};
		for (int i = 0; i < ids.length; i++) {
			((EditText) r.findViewById(ids[i])).setText(vals[i]);
		}
		r.findViewById(R.id.tv_jieshao).performClick();
		// The intent is kept so the result can be delivered against this same request below.
		Intent toIntro = nextStarted(r);
		BusinessIntroduction b = start(BusinessIntroduction.class, toIntro);
		EditText et = b.findViewById(R.id.et_weizhi);
		// Nine characters are rejected and the screen stays open; the accepted intro has eleven.
		et.setText("只有九个字的介绍啊");
		b.findViewById(R.id.tv_go).performClick();
		assertEquals("至少10个字", lastToast());
		assertFalse(b.isFinishing());
		String intro = "本店专营沉香线香与香具";
		et.setText(intro);
		b.findViewById(R.id.tv_go).performClick();
		assertTrue(b.isFinishing());
		// Robolectric does not pass results between activities, so the intro screen's result is
		// fed back to the onboarding screen by hand.
		shadowOf(r).receiveResult(toIntro, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
		assertEquals(intro, text(r, R.id.tv_jieshao));
		pick(r, R.id.tv_dianpu, img("shop1.png"));
		// Picking for the shop-photo view twice adds a second photo rather than replacing the
		// first.
		pick(r, R.id.tv_dianpu, img("shop2.png"));
		pick(r, R.id.tv_dantu, img("face.png"));
		pick(r, R.id.tv_zhizhao, img("licence.png"));
		r.findViewById(R.id.tv_next).performClick();

		XuanZeFuWuActivity x = start(XuanZeFuWuActivity.class, nextStarted(r));
		x.findViewById(R.id.ll_xieyi).performClick();
		HeZuoXieYiActivity h = start(HeZuoXieYiActivity.class, nextStarted(x));
		assertTrue(shadowOf((android.webkit.WebView) h.findViewById(R.id.wv_hezuoxieyi)).getLastLoadedUrl().endsWith("agreement_2"));
		// With no service box ticked the submit is refused.
		x.findViewById(R.id.tv_tijiao).performClick();
		assertEquals("带*为必填项", lastToast());
		x.findViewById(R.id.cb_jiang).performClick();
		// Two taps leave cb_jiang unchecked again, and the toast is reset so the next assertion
		// sees a fresh refusal rather than the earlier one.
		x.findViewById(R.id.cb_jiang).performClick();
		ShadowToast.reset();
		x.findViewById(R.id.tv_tijiao).performClick();
		assertEquals("带*为必填项", lastToast());
		// Ticking these two boxes is enough to pass the required-field check.
		x.findViewById(R.id.cb_ya).performClick();
		x.findViewById(R.id.cb_wifi).performClick();
		x.findViewById(R.id.tv_tijiao).performClick();
		waitFor("application stored", () -> !server.store.settles.isEmpty());
		waitFor("submitted toast", () -> String.valueOf(lastToast()).startsWith("3个工作日内"));
		overHttps("/Appv3/shopm/store_settle?");
		Store.Settle st = server.store.settles.get(0);
		// Each text field arrives under its form key; the last three values are expected from the
		// boxes ticked above.
		assertEquals(List.of("杭州", "新香铺", "13900000000", "9:00-18:00", intro, "西湖路1号", "330100000001", "1", "1", "2"),
				List.of("city_name", "shop_name", "mobile", "business_time", "business_intro", "addr", "license_num", "shop_type", "free_wifi", "taste")
						.stream().map(st.fields::get).toList());
		// Both shop photos are sent as repeated "img_en[]" parts in pick order, followed by the
		// face and licence parts.
		assertEquals(List.of("img_en[]:shop1.png", "img_en[]:shop2.png", "img_face:face.png", "img_license:licence.png"),
				st.files.stream().map(p -> p.name + ":" + p.filename).toList());

		// Deleting a picked file makes the next submit fail, and the store must still hold only
		// the first application.
		assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "face.png").delete());
		x.findViewById(R.id.tv_tijiao).performClick();
		waitFor("failure toast", () -> "提交失败".equals(lastToast()));
		assertEquals(1, server.store.settles.size());
	}

	private void overHttps(String route) {
		// Each request is logged with its scheme, a space and the path; the route is also the
		// assertion message, so a failure names the missing call.
		assertTrue(route, server.requests.stream().anyMatch(q -> q.startsWith("https " + route)));
	}

	/** Recreates the screen after a tab tap, as a rotation does, and counts the fragments it then holds. */
	private int fragmentsAfterRecreate(Class<? extends Activity> cls, int tab) {
		// A controller is built instead of using start so that recreate can be called, which
		// rebuilds the activity as a configuration change does.
		ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, new Intent()).setup();
		c.get().findViewById(tab).performClick();
		c.recreate();
		// Lets the recreated screen's lists load, so that their replies reach no later step.
		View root = c.get().findViewById(android.R.id.content);
		waitFor("recreated lists", () -> unloadedLists(root) == 0);
		return c.get().getFragmentManager().getFragments().size();
	}

	private static int unloadedLists(View v) {
		// A ListView counts as unloaded while it has no adapter; the walk recurses through every
		// ViewGroup and returns 0 for leaf views.
		int n = v instanceof ListView && ((ListView) v).getAdapter() == null ? 1 : 0;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			n += unloadedLists(((ViewGroup) v).getChildAt(i));
		}
		return n;
	}

	private List<String> collections() {
		// A new activity per call means the list reflects the store as it is now.
		ShouCangActivity a = start(ShouCangActivity.class, new Intent());
		android.widget.GridView gv = a.findViewById(R.id.gv_shoucang);
		waitFor("collections", () -> gv.getAdapter() != null);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < gv.getAdapter().getCount(); i++) {
			out.add(((TextView) gv.getAdapter().getView(i, null, gv).findViewById(R.id.tv_shoucang_name)).getText().toString());
		}
		return out;
	}

	private List<String> names(Activity a, int listId) {
		// The list may only exist once its fragment is attached, so the null check comes before
		// the cast.
		waitFor("list", () -> a.findViewById(listId) != null && ((ListView) a.findViewById(listId)).getAdapter() != null);
		ListView lv = a.findViewById(listId);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			out.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_title)).getText().toString());
		}
		return out;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private String submit(Activity a, int id) {
		// Resetting before the tap makes the wait below match only a toast this tap produced.
		ShadowToast.reset();
		a.findViewById(id).performClick();
		waitFor("reply toast", () -> lastToast() != null);
		return lastToast();
	}

	/** Taps the view, which opens the system picker, and answers it with the file. */
	private void pick(Activity a, int id, File f) {
		a.findViewById(id).performClick();
		Intent picker = nextStarted(a);
		// The picker intent must ask for any image type.
		assertEquals("image/*", picker.getType());
		// The file is returned as a file URI, the way a picked image is delivered.
		shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
	}

	private static File img(String name) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
		// A short fixed header is written, replacing any earlier file of the same name, so the
		// upload has content.
		Files.write(f.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
		return f;
	}

	private String confirmClear(SheZhiActivity s) {
		s.findViewById(R.id.rl_qingchuhuancun).performClick();
		// The reset comes after the dialog opens and before confirming, so the toast read is the
		// one caused by the positive button.
		ShadowToast.reset();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor("toast", () -> lastToast() != null);
		return lastToast();
	}

	private static void touch(View bar, int action, int letter) {
		// The touch lands in the middle of the letter's band: with bands 10 px tall, letter 22
		// gives y = 22.5 × 10 = 225.
		float y = (letter + 0.5f) * bar.getHeight() / ASideBar.LETTERS.length;
		// Down time and event time are the same instant; x = 5 keeps the touch inside the bar.
		bar.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, y, 0));
	}
}
