/*
 * Tests PickTileActivity, the drag variant of the word-tile exercise, and provides the helpers
 * PickTileClickTest imports. Screens open logged out from an intent carrying today's sentence
 * under the extra sentence, with its text optionally replaced. Tiles and answer words are found by
 * their num tag. Drags are fed as raw MotionEvents, so the tiles' own touch handling decides
 * whether a word is placed. Results are read back from the resource id of the result icon's
 * drawable and from toasts.
 */
package com.obretia.app.dailysentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.stream.StreamSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.obretia.app.dailysentence.image2.AppUtils;
import com.obretia.app.dailysentence.net.SentenceRepository;
import com.obretia.app.dailysentence.sentence.Sentence;
import com.obretia.app.dailysentence.view.Tile;

/** The word-tile exercise in drag mode, and the rules it rests on. */
public class PickTileTest extends AppTestBase {

	/** Opens the exercise logged out, with today's sentence in its intent as LearnActivity.startLearn puts it. */
	static <T extends BaseActivity> T exercise(Class<T> type) throws Exception {
		// The cast holds because the intent built for type opens an activity of that class.
		return (T) start(exerciseIntent(type, null));
	}

	/** The intent that opens the exercise logged out with today's sentence, its text replaced when one is given. */
	static Intent exerciseIntent(Class<?> type, String text) {
		// Points the shared AppUtils context at the test application before the repository is
		// asked for a sentence; the same context then builds the intent.
		AppUtils.appContext = RuntimeEnvironment.getApplication();
		// Logged-in tests pass a user id and a yyyyMMdd day here; this passes user id 0 and no
		// day.
		Sentence today = SentenceRepository.getInstance().getSentence("0", "cn", null);
		// Null keeps the text as served, while an empty string or bracketed words replace it.
		if (text != null)
			today.setSentenceText(text);
		return new Intent(AppUtils.appContext, type).putExtra("sentence", today);
	}

	/** The tile, or answer word, whose tag is "num" + n, n counting the sentence's words from 1. */
	static <T extends View> T tile(Iterable<?> tiles, int n) {
		// Only the tag is compared, so this works on tile lists and answer-view lists alike, and
		// the first match is returned.
		for (Object tile : tiles)
			if (("num" + n).equals(((View) tile).getTag()))
				return (T) tile;
		// An AssertionError makes a missing tag fail the test at once instead of surfacing later
		// as a null.
		throw new AssertionError("no tile " + n);
	}

	/** How many of the tiles show. */
	static long shown(Iterable<? extends View> tiles) {
		// Only VISIBLE counts, so a placed drag tile (INVISIBLE) and a GONE view both count as
		// hidden.
		return StreamSupport.stream(tiles.spliterator(), false).filter(t -> t.getVisibility() == View.VISIBLE).count();
	}

	static void touch(View view, int action, float y) {
		// Down time and event time are 0 and x is fixed at 10. Only y varies, and y is what moves
		// a tile between the tile area and the answer area in these tests.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
	}

	static void tap(View tile) {
		// A down and up at the same y with no move counts as a tap, which places the tile.
		touch(tile, MotionEvent.ACTION_DOWN, 500);
		touch(tile, MotionEvent.ACTION_UP, 500);
	}

	static int icon(ImageView view) {
		// getCreatedFromResId gives the resource the drawable was loaded from, so it can be
		// compared with R.drawable ids.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void loggedInRightOrderIsJudgedRightAndPosted() throws Exception {
		logIn("lily", "lily456");
		LearnActivity learn = Robolectric.buildActivity(LearnActivity.class).setup().get();
		waitFor(() -> learn.sentence != null);
		learn.findViewById(R.id.sentview_retry).performClick();
		// Without autodo set, the retry button opens this drag variant.
		PickTileActivity pick = start(shadowOf(learn).getNextStartedActivity());

		pick.findViewById(R.id.skip_btn).performClick();
		for (int n = 1; n <= pick.tiles.size(); n++)
			tap(tile(pick.tiles, n));
		pick.findViewById(R.id.skip_confirm_btn).performClick();

		assertEquals(R.drawable.correct, icon((ImageView) pick.findViewById(R.id.result_tag)));
		// Only the prefix is checked, since the logged-in toast can carry more text; the
		// logged-out toast in the next test is matched whole.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(pick.getString(R.string.script_complete_unlog_score)));
		// The Learn tab, told of the posted result, shows its tip with the sentence point.
		waitFor(() -> learn.findViewById(R.id.txt_message) != null
				&& ((TextView) learn.findViewById(R.id.txt_message)).getText().toString().contains(pick.currentSentence.getSentencePoint()));
		Sentence posted = SentenceRepository.getInstance().getSentence("30002", "cn", pick.currentSentence.getPubdate());
		assertEquals(1, posted.getStatus());
	}

	@Test
	public void judgesOrderTapsAnswerWordsBackAndTriesAgain() throws Exception {
		PickTileActivity pick = exercise(PickTileActivity.class);
		int words = pick.tiles.size();
		pick.findViewById(R.id.skip_btn).performClick();
		// Runs whatever skip queued on the main looper before any tile is touched.
		shadowOf(Looper.getMainLooper()).idle();
		// A tile dropped inside the tile area stays; dragged up into the answer area it is placed.
		Tile last = tile(pick.tiles, words);
		touch(last, MotionEvent.ACTION_DOWN, 500);
		// A 10-pixel move down, still inside the tile area, leaves the tile where it was.
		touch(last, MotionEvent.ACTION_MOVE, 510);
		touch(last, MotionEvent.ACTION_UP, 510);
		assertEquals(View.VISIBLE, last.getVisibility());
		for (int n = words; n >= 1; n--) {
			Tile tile = tile(pick.tiles, n);
			touch(tile, MotionEvent.ACTION_DOWN, 500);
			// A drop at y -1000, far above the tiles, places the word. The tile becomes INVISIBLE,
			// so its slot keeps its space in the layout.
			touch(tile, MotionEvent.ACTION_MOVE, -1000);
			touch(tile, MotionEvent.ACTION_UP, -1000);
			assertEquals(View.INVISIBLE, tile.getVisibility());
		}
		pick.findViewById(R.id.skip_confirm_btn).performClick();
		assertEquals(R.drawable.wrong, icon((ImageView) pick.findViewById(R.id.result_tag)));
		assertEquals(pick.getString(R.string.script_wrong_unlog_score), ShadowToast.getTextOfLatestToast());

		// retry_btn resets the round for another try on the same sentence.
		pick.findViewById(R.id.retry_btn).performClick();
		pick.findViewById(R.id.skip_btn).performClick();
		for (int n = 1; n <= words; n++)
			tap(tile(pick.tiles, n));
		View confirm = pick.findViewById(R.id.skip_confirm_btn);
		assertEquals(View.VISIBLE, confirm.getVisibility());
		// Tapping an answer word sends it back to its tile; placing it again completes the answer.
		TextView answer = (TextView) pick.answerContainer.getChildAt(words - 1);
		answer.performClick();
		assertEquals(words - 1, pick.answerContainer.getChildCount());
		assertEquals(View.VISIBLE, tile(pick.tiles, words).getVisibility());
		assertFalse(confirm.getVisibility() == View.VISIBLE);
		tap(tile(pick.tiles, words));
		confirm.performClick();
		assertEquals(R.drawable.correct, icon((ImageView) pick.findViewById(R.id.result_tag)));
		assertEquals(pick.getString(R.string.script_complete_unlog_score), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRepeatedWordGoesBackToItsOwnTileOnly() throws Exception {
		PickTileActivity pick = start(exerciseIntent(PickTileActivity.class, "[谁][是][谁]"));
		pick.findViewById(R.id.skip_btn).performClick();
		for (int n = 1; n <= 3; n++)
			tap(tile(pick.tiles, n));
		// Answer word num1 must return to tile num1 only, even though num3 holds the same text.
		tile(pick.answerViews, 1).performClick();
		assertEquals(View.VISIBLE, tile(pick.tiles, 1).getVisibility());
		assertEquals(1, shown(pick.tiles));
		tap(tile(pick.tiles, 1));
		assertEquals(View.VISIBLE, pick.findViewById(R.id.skip_confirm_btn).getVisibility());
	}

	@Test
	public void playBeforeTheAudioHasLoadedPlaysNothing() throws Exception {
		// Set before the activity is built, so its setup sees storage as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PickTileActivity pick = exercise(PickTileActivity.class);
		// With a null path, clicking pause_icon below starts nothing: play_icon stays GONE and the
		// player is not playing.
		pick.loadAudioComplete(null); // as before the download has given a path
		pick.findViewById(R.id.pause_icon).performClick();
		assertEquals(View.GONE, pick.findViewById(R.id.play_icon).getVisibility());
		assertFalse(pick.audioPlayer.isPlaying());
	}

	@Test
	public void clockGoesOnFromWherePracticePausedAndCallsAreHeardUntilClosed() throws Exception {
		ActivityController<PickTileActivity> screen = Robolectric.buildActivity(PickTileActivity.class,
				exerciseIntent(PickTileActivity.class, null)).setup();
		PickTileActivity pick = screen.get();
		assertTrue(callListeners(pick).contains(PickTileCallStateListener.class));
		// Saved and resumed during the countdown: the clock waits for the practice.
		screen.pause().saveInstanceState(new Bundle()).resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Two seconds after the resume the clock still reads 0:00, and 34 seconds after it reads
		// 0:30, so counting starts once the countdown ends, not at the resume.
		assertEquals("0:00", pick.timerText.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32));
		assertEquals("0:30", pick.timerText.getText().toString());
		// Paused with no save: the time away is left out, and the clock goes on.
		screen.pause();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		screen.resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("0:35", pick.timerText.getText().toString());

		// Destroying the screen unregisters its call-state listener.
		screen.pause().stop().destroy();
		assertFalse(callListeners(pick).contains(PickTileCallStateListener.class));
	}

	@Test
	public void twoMinuteLimitEndsTheRound() throws Exception {
		PickTileActivity pick = exercise(PickTileActivity.class);
		pick.findViewById(R.id.skip_btn).performClick();
		tap(tile(pick.tiles, 1));
		// 119 seconds after the first tile the round is still open. Three more seconds pass the
		// two-minute limit: the message shows, the confirm buttons hide, and both areas are
		// emptied.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
		assertEquals(View.GONE, pick.findViewById(R.id.message).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.VISIBLE, pick.findViewById(R.id.message).getVisibility());
		assertEquals(View.GONE, pick.findViewById(R.id.confirmButtonContainer).getVisibility());
		assertEquals(0, pick.answerContainer.getChildCount());
		assertTrue(pick.tiles.isEmpty());
	}

	@Test
	public void myButtonLoggedOutOffersTheLoginScreen() throws Exception {
		PickTileActivity pick = exercise(PickTileActivity.class);
		// Logged out, my_btn offers the login screen under the dialog_title text.
		pick.findViewById(R.id.my_btn).performClick();
		assertLoginOffered(pick, pick.getString(R.string.dialog_title));
	}
}
