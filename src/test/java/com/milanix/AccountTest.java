/*
 * Drives the account screens under Robolectric against the server object from AppTestBase, whose
 * recorded requests and store the tests inspect. The tests cover logging in, registering with an
 * SMS code, resetting a forgotten password, WeChat login through the stubbed UMShareAPI account,
 * the agreement page, logging out, and refusal of bad input. Each test starts an activity, types
 * into fields and clicks, then waits for a toast or a change in state before checking saved
 * preferences, the next started intent and the server store. UMShareAPI.ACCOUNT is static, so it
 * is cleared after every test to keep one test's WeChat account out of the next.
 */
package com.milanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.milanix.activity.ChongZhiPWDActivity;
import com.milanix.activity.ForgetPWDActivity;
import com.milanix.activity.LoginActivity;
import com.milanix.activity.RegisterActivity;
import com.milanix.activity.WanChengActivity;
import com.milanix.activity.XieYiActivity;
import com.milanix.activity.WoDe.SheZhiActivity;
import com.milanix.fragment.WodeFragment;
import com.milanix.util.SharedPreferencesUtils;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Login, register, forgot password, WeChat login, agreement and logout. */
public class AccountTest extends AppTestBase {

	@After
	public void noWeixinAccount() {
		UMShareAPI.ACCOUNT.clear();
	}

	/**
	 * Sets the text directly, with no key events.
	 */
	private void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The route's request went over https and kept the password out of its URL. */
	private void passwordNotInUrl(String route) {
		// Takes the first recorded request containing the route; if none exists, the fallback
		// string fails the https check and puts the missing route in the failure message.
		String req = server.requests.stream().filter(r -> r.contains(route)).findFirst().orElse("none: " + route);
		assertTrue(req, req.startsWith("https ") && !req.contains("password="));
	}

	private String token() {
		// Reads through the application context, which sees the same preferences file the
		// activities write.
		return SharedPreferencesUtils.getString(org.robolectric.RuntimeEnvironment.getApplication(), "token");
	}

	@Test
	public void loginFromMeTabStoresTokenAndReturnsToMeTab() {
		// Login starts with the wode extra set to 66, the Me-tab case this test names;
		// MainActivity must start next and the login screen must finish.
		LoginActivity login = start(LoginActivity.class, new Intent().putExtra("wode", "66"));
		type(login, R.id.edit_username, "13800000001");
		type(login, R.id.edit_pwd, "123456");
		login.findViewById(R.id.btn_login).performClick();
		// Login replies asynchronously, so the test polls until a token is stored instead of
		// asserting right after the click.
		waitFor("login", () -> token() != null);
		assertEquals("登陆成功", lastToast());
		assertEquals("13800000001", SharedPreferencesUtils.getString(login, "name"));
		// Only the phone number is saved, as name; the password must not be stored on the device.
		assertNull(SharedPreferencesUtils.getString(login, "pwd"));
		passwordNotInUrl("account/login");
		assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
		assertTrue(login.isFinishing());

		// Robolectric does not launch started intents, so MainActivity is started by hand; tapping
		// tab_image4 must then show WodeFragment without asking for login again.
		MainActivity main = start(MainActivity.class, new Intent());
		main.findViewById(R.id.tab_image4).performClick();
		// Running the main looper applies the pending fragment transaction before the fragments
		// are inspected.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(main.getFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WodeFragment && !f.isHidden()));
	}

	@Test
	public void registerSendsCodeCountsDownAndCreatesUser() {
		RegisterActivity register = start(RegisterActivity.class, new Intent());
		type(register, R.id.edit_photo, "13900000009");
		Button code = register.findViewById(R.id.tv_huoquyanzhengma);
		code.performClick();
		// After the code reply, the countdown must show seconds in the button text and keep the
		// button disabled.
		waitFor("sms code", () -> "发送成功".equals(lastToast()));
		assertTrue(code.getText().toString().contains("秒"));
		assertTrue(!code.isEnabled());
		// The code is taken from the server's sms store, where the code sent to that phone is
		// kept.
		type(register, R.id.edit_yanzhengma, server.store.sms.get("13900000009"));
		type(register, R.id.edit_mima, "abcdef");
		register.findViewById(R.id.ben_register).performClick();
		waitFor("register reply", () -> "注册成功".equals(lastToast()));
		assertEquals(LoginActivity.class.getName(), nextStarted(register).getComponent().getClassName());
		// server.login is non-null for accepted credentials and null for rejected ones, as later
		// checks show, so this confirms the account exists with the new password.
		assertNotNull(server.login("13900000009", "abcdef"));
		passwordNotInUrl("account/register");
	}

	@Test
	public void forgotPasswordResetsWithTheSentCode() {
		ForgetPWDActivity forget = start(ForgetPWDActivity.class, new Intent());
		type(forget, R.id.et_photo, "13800000002");
		forget.findViewById(R.id.tv_ahqyzm).performClick();
		// Waits, through reflection, for the activity's huoqu field to become non-null, which
		// marks the code reply as arrived.
		waitFor("code reply", () -> ReflectionHelpers.getField(forget, "huoqu") != null);
		type(forget, R.id.edit_yanzhengma, server.store.sms.get("13800000002"));
		forget.findViewById(R.id.tv_xiyibu).performClick();
		Intent reset = nextStarted(forget);
		assertEquals("13800000002", reset.getStringExtra("photo"));

		ChongZhiPWDActivity chongzhi = start(ChongZhiPWDActivity.class, reset);
		// The password contains a space, & and +, which URL or form encoding must escape; logging
		// in with it afterwards checks it reached the server intact.
		type(chongzhi, R.id.et_pwd, "65 43&21+");
		type(chongzhi, R.id.et_pwd2, "65 43&21+");
		chongzhi.findViewById(R.id.tv_ok).performClick();
		waitFor("reset reply", () -> "修改成功".equals(lastToast()));
		assertEquals(WanChengActivity.class.getName(), nextStarted(chongzhi).getComponent().getClassName());
		assertNotNull(server.login("13800000002", "65 43&21+"));
		passwordNotInUrl("account/password_recover");
		// The old password must stop working after the reset.
		assertNull(server.login("13800000002", "123456"));

		WanChengActivity done = start(WanChengActivity.class, new Intent());
		done.findViewById(R.id.tv_denglu).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted(done).getComponent().getClassName());
	}

	@Test
	public void weixinLoginCreatesTheUserOnceAndCancelsWithoutAccount() {
		LoginActivity login = start(LoginActivity.class, new Intent());
		// Counts users first; with ACCOUNT empty, the WeChat click must cancel without creating
		// anyone.
		int users = server.store.users.size();
		login.findViewById(R.id.iv_login_weixin).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(users, server.store.users.size());

		// Fills the stubbed account the WeChat click reads; the nickname has a space and & to
		// check it is stored unchanged.
		UMShareAPI.ACCOUNT.put("openid", "wx-openid-1");
		UMShareAPI.ACCOUNT.put("screen_name", "香友 & 茶客");
		UMShareAPI.ACCOUNT.put("profile_image_url", "http://www.appserver.example/img/wx.png");
		UMShareAPI.ACCOUNT.put("gender", "1");
		UMShareAPI.ACCOUNT.put("city", "杭州");
		UMShareAPI.ACCOUNT.put("province", "浙江");
		login.findViewById(R.id.iv_login_weixin).performClick();
		waitFor("weixin user", () -> server.store.users.size() == users + 1);
		assertEquals("香友 & 茶客", server.store.users.get(users).nickname);
		// A second login with the same openid must reuse that user, leaving one user with it and
		// the total one more than at the start.
		login.findViewById(R.id.iv_login_weixin).performClick();
		waitFor("second weixin login", () -> server.store.users.stream().filter(u -> "wx-openid-1".equals(u.openid)).count() == 1);
		assertEquals(users + 1, server.store.users.size());
	}

	@Test
	public void agreementPageIsServed() throws Exception {
		LoginActivity login = start(LoginActivity.class, new Intent());
		login.findViewById(R.id.tv_qieyi).performClick();
		// The agreement screen is started from the intent the login screen asked for.
		XieYiActivity xieyi = start(XieYiActivity.class, nextStarted(login));
		String url = shadowOf((WebView) xieyi.findViewById(R.id.wv_xieyi)).getLastLoadedUrl();
		// Fetches the URL the WebView last loaded and requires HTML that contains the store's
		// agreement_1 text.
		try (InputStream in = new URL(url).openStream()) {
			String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(page, page.contains("<html") && page.contains(server.store.agreement_1));
		}
	}

	@Test
	public void logoutClearsLoginAndMeTabAsksAgain() {
		// Starts from a logged-in account so the logout has something to clear.
		loginAs("13800000001", "123456");
		SheZhiActivity settings = start(SheZhiActivity.class, new Intent());
		// Logout asks for confirmation; the test presses the positive button of the newest dialog.
		settings.findViewById(R.id.tv_tuichudenglu).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work queued by that click before the saved values are checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(token());
		assertNull(SharedPreferencesUtils.getString(settings, "name"));
		assertNull(SharedPreferencesUtils.getString(settings, "pwd"));
		assertEquals(MainActivity.class.getName(), nextStarted(settings).getComponent().getClassName());

		MainActivity main = start(MainActivity.class, new Intent());
		main.findViewById(R.id.tab_image4).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// With no token left, tapping the Me tab must open LoginActivity instead.
		assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
	}

	@Test
	public void accountRulesRefuseBadInput() {
		LoginActivity login = start(LoginActivity.class, new Intent());
		type(login, R.id.edit_username, "13800000001");
		type(login, R.id.edit_pwd, "wrong1");
		// A wrong password must produce the refusal toast and leave no token.
		login.findViewById(R.id.btn_login).performClick();
		waitFor("login refused", () -> "登陆失败".equals(lastToast()));
		assertNull(token());

		RegisterActivity register = start(RegisterActivity.class, new Intent());
		type(register, R.id.edit_photo, "1380000");
		// A seven-digit number is refused on the device: the toast is checked right after the
		// click, with no wait for the server.
		register.findViewById(R.id.tv_huoquyanzhengma).performClick();
		assertEquals("请输入正确的手机号", lastToast());
		type(register, R.id.edit_photo, "13800000001");
		register.findViewById(R.id.tv_huoquyanzhengma).performClick();
		waitFor("sms code", () -> "发送成功".equals(lastToast()));
		String sent = server.store.sms.get("13800000001");
		// Picks a code that always differs from the one sent: 111111 if 000000 was sent, otherwise
		// 000000.
		type(register, R.id.edit_yanzhengma, sent.equals("000000") ? "111111" : "000000");
		type(register, R.id.edit_mima, "abcdef");
		register.findViewById(R.id.ben_register).performClick();
		assertEquals("验证码不正确", lastToast());
		// The right code paired with a different phone must also be refused, so a code only works
		// for the number it was sent to.
		type(register, R.id.edit_yanzhengma, sent);
		type(register, R.id.edit_photo, "13800000009");
		// Both refusals show the same toast text, so old toasts are cleared to make sure this
		// click produced its own.
		ShadowToast.reset();
		register.findViewById(R.id.ben_register).performClick();
		assertEquals("验证码不正确", lastToast());
		type(register, R.id.edit_photo, "13800000001");
		// A valid code for an already registered phone reaches the server and is refused; the
		// screen must start nothing and stay open.
		register.findViewById(R.id.ben_register).performClick();
		waitFor("existing phone", () -> "该手机已被注册".equals(lastToast()));
		assertNull(nextStarted(register));
		assertTrue(!register.isFinishing());

		ForgetPWDActivity forget = start(ForgetPWDActivity.class, new Intent());
		type(forget, R.id.et_photo, "13800000002");
		forget.findViewById(R.id.tv_ahqyzm).performClick();
		waitFor("code reply", () -> ReflectionHelpers.getField(forget, "huoqu") != null);
		// Same trick as above, a code that always differs from the one sent.
		String wrong = server.store.sms.get("13800000002").equals("000000") ? "111111" : "000000";
		type(forget, R.id.edit_yanzhengma, wrong);
		forget.findViewById(R.id.tv_xiyibu).performClick();
		assertEquals("验证码不正确", lastToast());

		ChongZhiPWDActivity chongzhi = start(ChongZhiPWDActivity.class, new Intent().putExtra("photo", "13800000002"));
		type(chongzhi, R.id.et_pwd, "654321");
		type(chongzhi, R.id.et_pwd2, "654322");
		// Mismatched passwords are refused with a toast right after the click, and the old
		// password must still work.
		chongzhi.findViewById(R.id.tv_ok).performClick();
		assertEquals("两次密码不一致", lastToast());
		assertNotNull(server.login("13800000002", "123456"));

		// A reset for a phone the server does not know must fail and leave the screen open with
		// nothing started.
		ChongZhiPWDActivity unknown = start(ChongZhiPWDActivity.class, new Intent().putExtra("photo", "13999999999"));
		type(unknown, R.id.et_pwd, "654321");
		type(unknown, R.id.et_pwd2, "654321");
		unknown.findViewById(R.id.tv_ok).performClick();
		waitFor("reset refused", () -> "修改失败".equals(lastToast()));
		assertNull(nextStarted(unknown));
		assertTrue(!unknown.isFinishing());
	}
}
