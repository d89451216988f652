/*
 * Two tests of the account screen. The first covers the logged-in name and a log-out that clears
 * the login, drops stored settings and opens the login screen. The second checks that a back
 * button finishes the screen.
 */
package com.obretia.app.dailysentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.hj.login.AllLoginActivity;
import com.hj.login.LoginPrefs;

/** The account screen. */
public class AccountTest extends AppTestBase {

	@Test
	public void showsNameAndLogOutClearsLoginAndSettings() throws Exception {
		// Logging in first gives the screen a name to show.
		logIn("demo", "demo123");
		AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
		SharedPreferences settings = account.getSharedPreferences(BaseActivity.HJ_USERINFO, 0);
		// Stores a key so that the log-out's clearing of these settings can be seen.
		settings.edit().putInt("autoread", 1).commit();
		assertEquals("Demo", ((TextView) account.findViewById(R.id.tv_account)).getText().toString());

		tapText(account, "Log out");
		assertFalse(LoginPrefs.isLoggedIn(account));
		assertEquals("", LoginPrefs.getUserName(account));
		assertFalse(settings.contains("autoread"));
		// Log-out starts the login screen and then finishes itself.
		Intent next = shadowOf(account).getNextStartedActivity();
		assertEquals(AllLoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(account.isFinishing());
	}

	@Test
	public void backCloses() throws Exception {
		// No log-in is needed for this test.
		AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
		tapText(account, "Back");
		assertTrue(account.isFinishing());
	}
}
