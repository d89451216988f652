/*
 * Exercises the login screen through Robolectric. Each test builds a fresh AllLoginActivity and
 * drives it with the shared helpers or raw view and key events. It then checks toasts, started
 * intents, dialogs, and what LoginPrefs and the raw shared preferences hold afterwards. Accounts
 * remembered by one attempt carry over to the next screen built in the same test, which the
 * autocomplete checks rely on.
 */
package com.obretia.app.dailysentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.hj.login.AllLoginActivity;
import com.hj.login.LoginPrefs;

/** The login screen. */
public class LoginTest extends AppTestBase {

	/**
	 * setup runs the activity through create, start and resume, so its views and any remembered
	 * credentials are in place before a test reads them.
	 */
	private static AllLoginActivity screen() {
		return Robolectric.buildActivity(AllLoginActivity.class).setup().get();
	}

	/** Types the account and password, taps "log in", and returns the toast or null when it opens the next screen. */
	private static String tryLogIn(AllLoginActivity login, String name, String password) throws Exception {
		// Clearing earlier toasts first keeps a stale message from satisfying the wait below or
		// being returned as this attempt's result.
		ShadowToast.reset();
		submitLogin(login, name, password);
		// The attempt may finish asynchronously, so this polls for either outcome: the screen
		// finishing on success, or a toast on any rejection.
		waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void rightLoginStoresEncryptedPasswordAndOpensMainTabs() throws Exception {
		Intent next = logIn("demo", "demo123");

		assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
		Context app = RuntimeEnvironment.getApplication();
		assertTrue(LoginPrefs.isLoggedIn(app));
		// The user id stored for the demo account; lily and tom appear in other tests under 30002
		// and 30003.
		assertEquals("30001", LoginPrefs.getUserId(app));
		// The raw preference is read to show that the password is not kept as typed, while
		// getSavedPassword still recovers the plain text.
		String stored = app.getSharedPreferences("hj_login_pre", 0).getString("userPwd", "");
		assertFalse(stored.isEmpty() || stored.equals("demo123"));
		assertEquals("demo123", LoginPrefs.getSavedPassword(app));
		// The next login screen offers the account and fills in the remembered credentials.
		AllLoginActivity again = screen();
		AutoCompleteTextView name = (AutoCompleteTextView) again.findViewById(R.id.login_login_name_input);
		assertEquals("demo", name.getAdapter().getItem(0));
		assertEquals("demo123", ((EditText) again.findViewById(R.id.login_password_input)).getText().toString());
	}

	@Test
	public void formChecksAndWrongPasswordGiveTheirToasts() throws Exception {
		AllLoginActivity login = screen();
		String tooLong = "x".repeat(61);
		// The checks come in a fixed order: a blank account (a lone space counts as blank), an
		// empty password, then each length, then the mismatch answer for a wrong password.
		assertEquals(login.getString(R.string.hj_error_tips_account_cant_be_empty), tryLogIn(login, " ", "demo123"));
		assertEquals(login.getString(R.string.hj_error_tips_password_cant_be_empty), tryLogIn(login, "demo", ""));
		assertEquals(login.getString(R.string.hj_error_tips_account_is_too_long), tryLogIn(login, tooLong, "demo123"));
		assertEquals(login.getString(R.string.hj_error_tips_password_is_too_long), tryLogIn(login, "demo", tooLong));
		assertEquals(login.getString(R.string.hj_login_account_password_mismatch), tryLogIn(login, "demo", "wrong"));
		// Enter in the password field logs in once a press, as the button does.
		ShadowToast.reset();
		EditText password = (EditText) login.findViewById(R.id.login_password_input);
		// Only a key down and up are sent, with no button click. The fields still hold demo and
		// wrong from the last attempt, so the single expected toast is a rejection.
		password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		waitFor(() -> ShadowToast.shownToastCount() > 0);
		// A real pause followed by running queued main-looper work gives any second attempt time
		// to surface before the count is checked as exactly 1.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());
		assertFalse(login.isFinishing());
		assertFalse(LoginPrefs.isLoggedIn(login));
	}

	@Test
	public void rememberedAccountsAreAppendedOnceIgnoringCase() throws Exception {
		// Failed attempts still record the account. Case is ignored when comparing, so DEMO adds
		// nothing and the first spelling is kept.
		tryLogIn(screen(), "demo", "wrong");
		tryLogIn(screen(), "DEMO", "wrong");
		assertEquals("demo", LoginPrefs.getAutoCompleteLogins(RuntimeEnvironment.getApplication()));
		tryLogIn(screen(), "nobody", "wrong");
		tryLogIn(screen(), "Demo", "wrong");
		// New names are appended to the comma-separated list, and Demo afterwards adds nothing
		// again.
		assertEquals("demo,nobody", LoginPrefs.getAutoCompleteLogins(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void eyeButtonTogglesPasswordVisibility() throws Exception {
		AllLoginActivity login = screen();
		EditText password = (EditText) login.findViewById(R.id.login_password_input);
		View eye = login.findViewById(R.id.login_pasword_toggle_btn);
		assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
		eye.performClick();
		assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
		eye.performClick();
		assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
	}

	@Test
	public void backAsksWhetherToExit() throws Exception {
		AllLoginActivity login = screen();
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(login.getString(R.string.hj_exit_prompt1), shadowOf(dialog).getMessage().toString());
		assertFalse(login.isFinishing());
		// The neutral button only dismisses the prompt and leaves the screen open.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(login.isFinishing());
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// A second Back brings a new prompt, and only its positive button finishes the screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(login.isFinishing());
	}

	@Test
	public void skipOpensMainTabsLoggedOut() throws Exception {
		AllLoginActivity login = screen();
		tapText(login, "Skip login");
		assertEquals(MainTabActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
		assertFalse(LoginPrefs.isLoggedIn(login));
	}
}
