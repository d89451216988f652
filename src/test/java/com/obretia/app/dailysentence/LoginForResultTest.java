/*
 * Checks the round trip through startActivityForResult: the entry's recorded request (code 1) is
 * started by hand, a demo login is submitted and awaited until the login screen finishes, and its
 * result is handed back so the entry's result handling raises the toast.
 */
package com.obretia.app.dailysentence;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.hj.login.AllLoginActivity;

/** The login package's own entry opens the login screen and toasts a successful login. */
public class LoginForResultTest extends AppTestBase {

	@Test
	public void toastsWhenTheLoginReturnsSuccess() throws Exception {
		com.hj.login.MainActivity entry = Robolectric.buildActivity(com.hj.login.MainActivity.class).setup().get();
		ShadowActivity.IntentForResult opened = shadowOf(entry).getNextStartedActivityForResult();
		assertEquals(1, opened.requestCode);
		AllLoginActivity login = start(opened.intent);
		submitLogin(login, "demo", "demo123");
		waitFor(() -> login.isFinishing());

		// Robolectric does not pass results between activities on its own, so the finished
		// screen's code and intent are delivered explicitly.
		shadowOf(entry).receiveResult(opened.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		assertEquals("\u767b\u5f55\u6210\u529f", ShadowToast.getTextOfLatestToast());
	}
}
