/*
 * Drives MainTabActivity, which hosts the Learn, history and Setting activities as ViewPager
 * pages, through tab clicks, simulated swipes and Back. Each page change is checked twice: through
 * the pager's current item and through the broadcast actions the application shadow recorded.
 * Those actions are drained after each step, so every assertion sees only that step's actions. The
 * history page is gated: logged out it offers login instead of switching, and offline it toasts
 * and keeps the current page.
 */
package com.obretia.app.dailysentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.hj.login.AllLoginActivity;
import com.obretia.app.dailysentence.image2.AppUtils;

/** The main screen's three embedded tabs, their switches and broadcasts, History's conditions, Back. */
public class MainTabTest extends AppTestBase {

	/** Starts the main screen and waits for its update check's dialog. */
	static MainTabActivity openMain(Intent intent) throws Exception {
		MainTabActivity main = start(intent);
		// The update check's dialog is dismissed so it stops covering the screen. It remains the
		// latest dialog, which the first test reads for its title.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		return main;
	}

	/** The main screen as the login screen's "skip" opens it after the app's start. */
	static Intent skipLogin() {
		startApp();
		AllLoginActivity login = Robolectric.buildActivity(AllLoginActivity.class).setup().get();
		// The skip handler is called directly with a null view, and the intent it started is
		// returned, so the main screen opens logged out exactly as skip would open it.
		login.anonymousLog(null);
		return shadowOf(login).getNextStartedActivity();
	}

	private static List<String> sentBroadcasts() {
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		List<String> actions = sent.stream().map(Intent::getAction).collect(Collectors.toList());
		// Clearing the recorded list makes each call return only the actions sent since the
		// previous call.
		sent.clear();
		return actions;
	}

	/** Lets the pager's scroll animation finish, as drawing frames would. */
	private static void settle(ViewPager pager) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Idling a second of looper time lets the scroll's duration pass, and computeScroll then
		// applies the final offset so the pager settles on its page.
		pager.computeScroll();
	}

	/** A finger's swipe to the previous page. */
	private static void swipeBack(ViewPager pager) {
		settle(pager);
		pager.beginFakeDrag();
		// A rightward drag of 70% of the width, past half a page, makes the pager move to the
		// previous page on release.
		pager.fakeDragBy(pager.getWidth() * 0.7f);
		pager.endFakeDrag();
		settle(pager);
	}

	@Test
	public void loggedInTabsAndSwipesSwitchPagesWithBroadcastsAndBackAsksToExit() throws Exception {
		MainTabActivity main = openMain(logIn("demo", "demo123"));
		assertEquals("A new version is available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		for (String id : List.of("LearnActivity", "SentenceHistroyActivity", "SettingActivity"))
			assertEquals(id, tab(main, id).getClass().getSimpleName());
		// Drains the broadcasts sent during startup, so the first switch is checked on its own.
		sentBroadcasts();

		main.findViewById(R.id.main_second_tab).performClick();
		assertEquals(1, main.viewPager.getCurrentItem());
		// Moving from page 0 to page 1 sends the leave-Learn action before the to-history action.
		assertEquals(List.of(AppUtils.actionLeaveLearn, AppUtils.actionToSentenceHistory), sentBroadcasts());
		main.findViewById(R.id.main_third_tab_icon).performClick();
		assertEquals(2, main.viewPager.getCurrentItem());
		assertEquals(List.of(AppUtils.actionLeaveSentenceHistory), sentBroadcasts());
		swipeBack(main.viewPager);
		assertEquals(1, main.viewPager.getCurrentItem());
		// Swiping from page 2 back to 1 sends only the to-history action; no leave action is sent
		// for the settings page.
		assertEquals(List.of(AppUtils.actionToSentenceHistory), sentBroadcasts());
		swipeBack(main.viewPager);
		assertEquals(0, main.viewPager.getCurrentItem());
		assertEquals(List.of(AppUtils.actionLeaveSentenceHistory, AppUtils.actionToLearn), sentBroadcasts());

		// onKeyDown is called directly rather than through dispatch, and it opens the exit
		// confirmation.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit", shadowOf(exit).getTitle());
		assertEquals("Sure to Exit?", shadowOf(exit).getMessage());
	}

	@Test
	public void closingTheMainScreenEndsItsTabs() throws Exception {
		ActivityController<MainTabActivity> screen = Robolectric.buildActivity(MainTabActivity.class, skipLogin()).setup();
		LearnActivity learn = tab(screen.get(), "LearnActivity");
		assertTrue(callListeners(learn).contains(LearnPhoneStateListener.class));
		// Tearing down the host must also destroy the embedded Learn activity and unregister its
		// phone-state listener.
		screen.pause().stop().destroy();
		assertTrue((Boolean) Activity.class.getMethod("isDestroyed").invoke(learn)); // API 17, above the compile jar
		assertFalse(callListeners(learn).contains(LearnPhoneStateListener.class));
	}

	@Test
	public void historyTabNeedsLoginAndNetwork() throws Exception {
		MainTabActivity main = openMain(skipLogin());
		main.findViewById(R.id.main_second_tab).performClick();
		// Logged out, tapping the history tab leaves the pager on page 0 and shows a login prompt
		// instead.
		assertEquals(0, main.viewPager.getCurrentItem());
		assertLoginOffered(main, "Log in to see your sentences");

		main.findViewById(R.id.main_third_tab).performClick();
		swipeBack(main.viewPager);
		// A swipe from page 2 toward history raises the same prompt. Its negative button cancels,
		// leaving the pager on page 2.
		AlertDialog swiped = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(swiped.isShowing());
		swiped.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, main.viewPager.getCurrentItem());

		// With the network off, a tap and a swipe toward history each give their own toast
		// wording, and neither leaves page 2.
		setNetwork(false);
		main.findViewById(R.id.main_second_tab_icon).performClick();
		assertEquals("The network is not available", ShadowToast.getTextOfLatestToast());
		swipeBack(main.viewPager);
		assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
		assertEquals(2, main.viewPager.getCurrentItem());
	}
}
