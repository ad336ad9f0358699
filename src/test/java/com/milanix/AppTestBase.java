/*
 * Shared base for the Robolectric tests: one ApiServer serves every test class in the JVM, and
 * each test begins from a reset server. The app reaches it only through the proxy and trust-store
 * system properties set here. Because replies arrive on other threads, tests poll with waitFor,
 * which keeps draining the main looper. Login is faked by writing the same two preference keys the
 * app reads.
 */
package com.milanix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.milanix.util.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** Starts the API server replacement once, points the JVM's proxy and trust store at it, and resets it per test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static ApiServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		if (server == null) {
			// The ports actually in use are read back through httpPort() and connectPort() below,
			// so the proxy settings always match the running server.
			server = ApiServer.start(0, 0);
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.httpPort()));
			System.setProperty("https.proxyHost", "127.0.0.1");
			// HTTPS uses a different port (connectPort) from plain HTTP.
			System.setProperty("https.proxyPort", String.valueOf(server.connectPort()));
			System.setProperty("javax.net.ssl.trustStore", ApiServer.TRUST_STORE);
			System.setProperty("javax.net.ssl.trustStorePassword", ApiServer.TRUST_PASSWORD);
		}
	}

	@Before
	public void resetServer() {
		// Clears whatever a previous test changed in the store or request log; this must run
		// before each test.
		server.reset();
	}

	/** Runs the main looper until the condition holds, as network replies arrive from other threads. */
	protected void waitFor(String what, BooleanSupplier cond) {
		// Real-time limit of 15 seconds.
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			// Delivers callbacks that network threads have posted to the main looper before the
			// condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			try {
				// A short real sleep lets the background threads make progress between passes.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// One last check after the time runs out, so the failure message names what was awaited.
		assertTrue("timed out waiting for " + what, cond.getAsBoolean());
	}

	/** Logs in through the server and stores what LoginActivity stores. */
	protected void loginAs(String username, String password) {
		// The token comes from the server's own login, so later requests that carry it are
		// accepted.
		String token = server.login(username, password);
		SharedPreferencesUtils.putString(RuntimeEnvironment.getApplication(), "name", username);
		SharedPreferencesUtils.putString(RuntimeEnvironment.getApplication(), "token", token);
	}

	protected <T extends Activity> T start(Class<T> c, Intent intent) {
		// setup() runs the activity through create, start and resume before it is returned.
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	protected String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected Intent nextStarted(Activity a) {
		// Each call takes the intent out of the shadow's queue, so successive calls return
		// successive started activities, or null when none is left.
		return shadowOf(a).getNextStartedActivity();
	}
}
