package com.obretia.app.dailysentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.obretia.app.dailysentence.image2.AppUtils;
import com.obretia.app.dailysentence.net.SentenceFacade;
import com.obretia.app.dailysentence.sentence.Sentence;

/**
 * The History tab lists demo's done sentences (posted by each test first); a row
 * opens on the Learn tab or plays its audio; the calendar colours done days and opens a day.
 */
public class HistoryTest extends AppTestBase {

	/**
	 * Set by openHistory; tests reach the Learn tab and the view pager through it.
	 */
	MainTabActivity main;

	/** RefreshHandler interrupts the thread it runs on, here the test's main thread. */
	@After
	public void clearInterrupt() {
		// Clears the interrupt flag so Thread.sleep in the next test's waitFor does not throw
		// InterruptedException.
		Thread.interrupted();
	}

	/** Posts demo's results as the exercises do, starts the app logged in and opens History. */
	SentenceHistroyActivity openHistory(int status, int... sids) throws Exception {
		// Logged in as demo, whose credentials post() uses, so the posted results are listed.
		logIn("demo", "demo123");
		for (int sid : sids)
			post(sid, status);
		main = start(startApp());
		SentenceHistroyActivity history = tab(main, "SentenceHistroyActivity");
		main.findViewById(R.id.main_second_tab).performClick();
		// Done once loading has ended and showTips is set.
		waitFor(() -> history.loadingProgress.getVisibility() == View.GONE && history.showTips);
		return history;
	}

	static void post(int sid, int status) {
		// Any reply other than "1" fails the test before the app starts; a status above 0 marks
		// the day done on the calendar.
		assertEquals("1", SentenceFacade.updateSentence(sid, 30001, "demo", AppUtils.md5Short("demo123"), 42000, status));
	}

	String learnTranslation() throws Exception {
		return ((TextView) ((LearnActivity) tab(main, "LearnActivity")).findViewById(R.id.sentview_audio_name)).getText().toString();
	}

	/** Scrolls the list to the row showing this sentence and returns the row. */
	static View row(ListView list, String text) {
		// Starts at 1 because position 0 is the pull-to-refresh header.
		for (int i = 1; i < list.getCount(); i++) {
			if (((Sentence) list.getItemAtPosition(i)).getSentenceText().equals(text)) {
				list.setSelection(i);
				shadowOf(Looper.getMainLooper()).idle();
				// Rows are recycled views, so the child index is the position minus the first
				// visible position.
				View row = list.getChildAt(i - list.getFirstVisiblePosition());
				assertEquals(text, ((TextView) row.findViewById(R.id.textView1)).getText().toString());
				return row;
			}
		}
		throw new AssertionError("no row " + text);
	}

	static void drag(View view, int fromY, int toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		// Five MOVE steps; from 10 to 400 they land at 88, 166, 244, 322 and 400.
		for (int i = 1; i <= 5; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	@Test
	public void listsDoneSentencesAndTappedRowShowsOnLearnTab() throws Exception {
		ListView list = openHistory(1, 105).pullRefreshListView;
		View row = row(list, "[请][再][说][一遍。]");
		assertEquals("Please say it again.", ((TextView) row.findViewById(R.id.TextView01)).getText().toString());
		String date = ((TextView) row.findViewById(R.id.textView2)).getText().toString();

		list.performItemClick(row, list.indexOfChild(row) + list.getFirstVisiblePosition(), 0);
		waitFor(() -> main.viewPager.getCurrentItem() == 0);
		assertEquals("Please say it again.", learnTranslation());
		assertEquals(date, ((TextView) ((LearnActivity) tab(main, "LearnActivity")).findViewById(R.id.sentview_date)).getText().toString());
	}

	@Test
	public void pullToRefreshAddsNewResultOnceAndBackToTopReturns() throws Exception {
		SentenceHistroyActivity history = openHistory(1, 101, 102, 103, 104, 105, 106, 107, 108);
		ListView list = history.pullRefreshListView;
		// Posted after the list has loaded, so only a refresh can show it.
		post(109, 0);
		drag(list, 10, 400);
		assertEquals(View.VISIBLE, history.loadingProgress.getVisibility());
		waitFor(() -> history.loadingProgress.getVisibility() == View.GONE);
		row(list, "[你][叫][什么][名字？]");
		// The +1 is the header row; the new result must appear once, not twice.
		assertEquals(history.totalCount + 1, list.getCount());

		// Scrolled to the end with every sentence loaded: no further page, the button shows.
		// Start from the top, laid out: row() may have left the list at its end, as a sentence
		// that is new to the list is added after the rows already there (on a fresh server 109 is
		// new and lands last; on a rerun it is already listed in date order).
		list.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(list.getFirstVisiblePosition() <= 1);
		assertTrue(list.getLastVisiblePosition() < list.getCount() - 1); // the end is a scroll away
		assertEquals(View.GONE, history.backToTopButton.getVisibility());
		// At most 10 upward drags; each 3 s idle lets the scroll and any page load settle.
		for (int i = 0; i < 10 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			drag(list, 300, 0);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		}
		assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
		assertEquals(history.totalCount + 1, list.getCount());
		assertEquals(View.VISIBLE, history.backToTopButton.getVisibility());
		history.backToTopButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(list.getFirstVisiblePosition() <= 1); // the header or the first sentence on top
		assertEquals(View.GONE, history.backToTopButton.getVisibility());
	}

	@Test
	public void rowPlayButtonPlaysItsAudioOnlyWithStorage() throws Exception {
		SentenceHistroyActivity history = openHistory(1, 105);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		ListView list = history.pullRefreshListView;
		row(list, "[请][再][说][一遍。]").findViewById(R.id.ImageView01).performClick();
		// With storage removed, the tap only shows this toast.
		assertEquals("No SD card: the audio cannot be played", ShadowToast.getTextOfLatestToast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		row(list, "[请][再][说][一遍。]").findViewById(R.id.ImageView01).performClick();
		waitFor(() -> row(list, "[请][再][说][一遍。]").findViewById(R.id.ImageView02).getVisibility() == View.VISIBLE);
		assertTrue(history.audioHelper.isPlaying());
		// Idles 2.1 s so playback can end and the play icon comes back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		assertEquals(View.VISIBLE, row(list, "[请][再][说][一遍。]").findViewById(R.id.ImageView01).getVisibility());
		assertFalse(history.audioHelper.isPlaying());
	}

	/** Waits for the month's statuses; RefreshHandler then interrupts the main thread. */
	static void month(SentenceHistroyActivity history) throws Exception {
		waitFor(() -> history.calendarProgress.getVisibility() == View.GONE);
		// Clears the interrupt so the next sleep does not throw.
		Thread.interrupted();
	}

	@Test
	public void calendarColoursDoneDaysAndTouchedDayShowsOnLearnTab() throws Exception {
		SentenceHistroyActivity history = openHistory(1, 110); // yesterday's sentence
		Calendar now = Calendar.getInstance();
		Calendar yesterday = (Calendar) now.clone();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		View calendarButton = (View) history.findViewById(R.id.d_number_current).getParent();
		calendarButton.performClick();
		month(history);
		assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1), history.monthButton.getText().toString());

		// Runs only when tomorrow is in this month; on the month's last day this check is skipped.
		if (now.get(Calendar.DAY_OF_MONTH) < now.getActualMaximum(Calendar.DAY_OF_MONTH)) {
			touchDay(history.calendarView, now.get(Calendar.DAY_OF_MONTH) + 1); // tomorrow
			assertEquals("That day has not come yet", ShadowToast.getTextOfLatestToast());
			// The pager stays on the History tab (1).
			assertEquals(1, main.viewPager.getCurrentItem());
			calendarButton.performClick();
			month(history);
		}
		View grid = (View) history.calendarView.getParent();
		grid.findViewById(R.id.d_nextmonth).performClick();
		// The calendar never moves past the current month.
		assertEquals("That month has not come yet", ShadowToast.getTextOfLatestToast());
		assertEquals(now.get(Calendar.MONTH), history.calendarView.getMonth());
		grid.findViewById(R.id.d_lastmonth).performClick();
		month(history);
		Calendar before = (Calendar) now.clone();
		before.add(Calendar.MONTH, -1);
		assertEquals(before.get(Calendar.YEAR) + "-" + (before.get(Calendar.MONTH) + 1), history.monthButton.getText().toString());
		// Unless today is the 1st, yesterday lies in this month, so the calendar goes forward
		// again.
		if (yesterday.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
			grid.findViewById(R.id.d_nextmonth).performClick();
			month(history);
		}
		assertEquals(yesterday.get(Calendar.MONTH), history.calendarView.getMonth());
		// Day d is stored at index d - 1.
		assertEquals(1, history.calendarView.dayStates[yesterday.get(Calendar.DAY_OF_MONTH) - 1]);

		touchDay(history.calendarView, yesterday.get(Calendar.DAY_OF_MONTH));
		// Touching a done day loads that day's sentence on the Learn tab.
		waitFor(() -> "I'm hungry.".equals(learnTranslation()));
		assertEquals(0, main.viewPager.getCurrentItem());
	}
}
