package com.obretia.app.dailysentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import com.umeng.fb.UMFeedbackService;

/** The settings tab. */
public class SettingsTest extends AppTestBase {

	private static SettingActivity settings() {
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	private static void tapRow(SettingActivity settings, int row) {
		ListView list = (ListView) settings.findViewById(R.id.settingList);
		list.performItemClick(list.getChildAt(row), row, row);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the row that opens a choice dialog, then the choice; returns the stored value. */
	private static int choose(SettingActivity settings, int row, int choice, String key) {
		tapRow(settings, row);
		ListView choices = ShadowAlertDialog.getLatestAlertDialog().getListView();
		choices.performItemClick(choices.getChildAt(choice), choice, choice);
		return settings.getSharedPreferences(BaseActivity.HJ_USERINFO, 0).getInt(key, -1);
	}

	@Test
	public void choicesAreStoredAndFeedbackCarriesTheAccount() throws Exception {
		logIn("demo", "demo123");
		SettingActivity settings = settings();
		tapRow(settings, 0);
		assertEquals(AccountActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

		assertEquals(1, choose(settings, 1, 1, "autoread"));
		assertEquals(2, choose(settings, 1, 2, "autoread"));
		assertEquals(0, choose(settings, 1, 0, "autoread"));
		assertEquals(1, choose(settings, 2, 1, "autodo"));
		assertEquals(0, choose(settings, 2, 0, "autodo"));

		UMFeedbackService.contactMap = null;
		tapRow(settings, 3);
		assertTrue(UMFeedbackService.contactMap.containsValue("Demo"));
	}

	@Test
	public void accountRowLoggedOutAsksToLogIn() throws Exception {
		SettingActivity settings = settings();
		tapRow(settings, 0);
		assertLoginOffered(settings, settings.getString(R.string.message_prompt_login));
	}
}
