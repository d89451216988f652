package com.obretia.app.dailysentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.hj.login.AllLoginActivity;
import com.hj.login.LoginPrefs;

/** Job 14: the account screen. */
public class AccountTest extends AppTestBase {

	private static void tap(AccountActivity account, String text) {
		ArrayList<View> found = new ArrayList<>();
		account.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	@Test
	public void showsNameAndLogOutClearsLoginAndSettings() throws Exception {
		logIn("demo", "demo123");
		AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
		SharedPreferences settings = account.getSharedPreferences(BaseActivity.HJ_USERINFO, 0);
		settings.edit().putInt("autoread", 1).commit();
		assertEquals("Demo", ((TextView) account.findViewById(R.id.tv_account)).getText().toString());

		tap(account, "Log out");
		assertFalse(LoginPrefs.isLoggedIn(account));
		assertEquals("", LoginPrefs.getUserName(account));
		assertFalse(settings.contains("autoread"));
		Intent next = shadowOf(account).getNextStartedActivity();
		assertEquals(AllLoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(account.isFinishing());
	}

	@Test
	public void backCloses() throws Exception {
		AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
		tap(account, "Back");
		assertTrue(account.isFinishing());
	}
}
