/*
 * Robolectric tests of the app's start screen and shared network path, run on the helpers
 * inherited from AppTestBase (start, waitFor, nextStarted). The first test starts MainActivity,
 * waits for the home feed and prints its text, then clicks the tab images in order and checks
 * which fragment is added and not hidden after each click. The fourth tab shows no fragment: it
 * starts LoginActivity and finishes the main screen. The second test sends two POST requests
 * through NetWorkUtils, to an HTTP and an HTTPS URL, and checks that both replies arrive later, on
 * the main looper.
 */
package com.milanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milanix.activity.LoginActivity;
import com.milanix.fragment.FaxianFragment;
import com.milanix.fragment.MilaNixFragment;
import com.milanix.fragment.ShouYeFragment;
import com.milanix.httputils.APICallBack;
import com.milanix.httputils.NetWorkUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The start: MainActivity with its tabs, and the network path every screen uses. The first test prints the first screen. */
public class StartTest extends AppTestBase {

	@Test
	public void startShowsHomeTabAndSwitchesTabs() {
		MainActivity main = start(MainActivity.class, new Intent());
		// More than eight non-empty visible texts in the decor view is the signal that the feed
		// has loaded.
		waitFor("home feed", () -> visibleText(main.getWindow().getDecorView()).size() > 8);
		System.out.println("First screen: " + visibleText(main.getWindow().getDecorView()));
		assertTrue(visibleText(main.getWindow().getDecorView()).contains("首页"));
		assertTrue(shown(main, ShouYeFragment.class));

		main.findViewById(R.id.tab_image2).performClick();
		// Idling the main looper runs the fragment transaction posted by the click, so the
		// assertions below see the new tab.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(main, MilaNixFragment.class));
		assertFalse(shown(main, ShouYeFragment.class));
		main.findViewById(R.id.tab_image3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(main, FaxianFragment.class));
		assertFalse(shown(main, MilaNixFragment.class));

		main.findViewById(R.id.tab_image4).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The login intent must carry "wode" set to "66".
		Intent login = nextStarted(main);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("66", login.getStringExtra("wode"));
		assertTrue(main.isFinishing());
	}

	@Test
	public void apiCallReachesServerOverHttpAndHttpsOnMainThread() {
		MainActivity main = start(MainActivity.class, new Intent());
		List<String> replies = new ArrayList<>();
		List<Boolean> onMain = new ArrayList<>();
		APICallBack callBack = new APICallBack() {
			@Override
			public void apiOnSuccess(String result) {
				replies.add(result);
				onMain.add(Looper.myLooper() == Looper.getMainLooper());
			}

			@Override
			public void apiOnFailure(String result) {
				replies.add("failure " + result);
			}
		};
		NetWorkUtils.newInstance(main).apiCall("http://www.appserver.example/Appv3/account/login?username=13800000001&password=123456",
				NetWorkUtils.API_POST, null, null, callBack);
		NetWorkUtils.newInstance(main).apiCall("https://www.api-host.example/Appv3/xiangring/ring_detail?ring_id=1&key=",
				NetWorkUtils.API_POST, null, null, callBack);
		// Nothing may be delivered yet, so the callbacks must be posted and not run inside
		// apiCall.
		assertTrue("delivered after apiCall returned", replies.isEmpty());
		waitFor("both replies", () -> replies.size() == 2);
		String all = String.join("\n", replies);
		assertTrue(all, all.contains("\"token\""));
		assertTrue(all, all.contains("\"ring_info_status\":\"succ\""));
		// onMain is only filled by apiOnSuccess, so a failure leaves it shorter and fails here
		// even if two replies came back.
		assertEquals(List.of(true, true), onMain);
	}

	/**
	 * Checks only the first attached fragment of the given class; a fragment hidden with hide()
	 * counts as not shown, and if there is none the result is false.
	 */
	private static boolean shown(MainActivity main, Class<?> fragment) {
		for (android.app.Fragment f : main.getFragmentManager().getFragments()) {
			if (fragment.isInstance(f)) {
				return f.isAdded() && !f.isHidden();
			}
		}
		return false;
	}

	/**
	 * Walks depth first and gathers texts in child order. A view that is not VISIBLE drops its
	 * whole subtree, but text that is clipped or off screen still counts.
	 */
	static List<String> visibleText(View v) {
		List<String> out = new ArrayList<>();
		if (v.getVisibility() != View.VISIBLE) {
			return out;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				out.addAll(visibleText(((ViewGroup) v).getChildAt(i)));
			}
		}
		return out;
	}
}
