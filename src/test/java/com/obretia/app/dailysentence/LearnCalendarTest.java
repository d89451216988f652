/*
 * Tests the Learn tab's month popup. Logged in, it opens on this month, refuses later months and
 * future days, and pages back and forward. A touched past day closes it and loads that day's
 * sentence. Logged out, it offers the login screen; offline, it shows a notice instead of the
 * popup.
 */
package com.obretia.app.dailysentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/** The Learn tab's calendar (showDate). */
public class LearnCalendarTest extends AppTestBase {

	/**
	 * Taps the date text's parent view, then idles so that the popup is up before the caller
	 * checks it.
	 */
	private static void tapDate(LearnActivity learn) {
		((View) learn.findViewById(R.id.sentview_date).getParent()).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The popup's month label uses an unpadded month, so March ends in "-3".
	 */
	private static String label(LocalDate day) {
		return day.getYear() + "-" + day.getMonthValue();
	}

	@Test
	public void monthPopupMovesUpToThisMonthAndLoadsATouchedDay() throws Exception {
		startApp();
		LearnActivity learn = LearnTest.openLearn(logIn("demo", "demo123"));
		tapDate(learn);
		assertTrue(learn.calendarPopup.isShowing());
		LocalDate today = LocalDate.now(), yesterday = today.minusDays(1);
		assertEquals(label(today), learn.dateButton.getText().toString());
		View popup = learn.calendarPopup.getContentView();
		popup.findViewById(R.id.next_m).performClick();
		assertEquals("Next month has not come yet", ShadowToast.getTextOfLatestToast());
		assertEquals(label(today), learn.dateButton.getText().toString());
		popup.findViewById(R.id.provious_m).performClick();
		assertEquals(label(today.minusMonths(1)), learn.dateButton.getText().toString());
		popup.findViewById(R.id.next_m).performClick();
		assertEquals(label(today), learn.dateButton.getText().toString());

		// Tomorrow lies in this month unless today is its last day.
		if (today.getDayOfMonth() < today.lengthOfMonth()) {
			touchDay(learn.calendarView, today.getDayOfMonth() + 1);
			assertEquals("That day has not come yet", ShadowToast.getTextOfLatestToast());
		}
		// On the first of a month, yesterday falls in the previous month, so the popup pages back
		// first.
		if (yesterday.getMonth() != today.getMonth())
			popup.findViewById(R.id.provious_m).performClick();
		touchDay(learn.calendarView, yesterday.getDayOfMonth());
		assertFalse(learn.calendarPopup != null && learn.calendarPopup.isShowing());
		waitFor(() -> yesterday.toString().equals(LearnTest.text(learn, R.id.sentview_date)));
		assertEquals("I'm hungry.", LearnTest.text(learn, R.id.sentview_audio_name));
	}

	@Test
	public void loggedOutGetsTheLoginPromptAndOfflineTheNotice() throws Exception {
		LearnActivity learn = LearnTest.openLearn(MainTabTest.skipLogin());
		tapDate(learn);
		assertLoginOffered(learn, "Please log in first");

		learn = LearnTest.openLearn(logIn("demo", "demo123"));
		// The network is cut after logging in, so the offline notice is what shows.
		setNetwork(false);
		tapDate(learn);
		assertEquals("The calendar needs a network connection",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertTrue(learn.calendarPopup == null);
	}
}
