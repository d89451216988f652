/*
 * Tests PickTileClickActivity, where a sentence's words are placed by clicking tiles. It reuses
 * PickTileTest's helpers to open the screen logged out with today's sentence and to find tiles by
 * their num tag. Each round clicks skip, clicks tiles into the answer area in some order, and lets
 * the check button judge the result, shown through the result icon's drawable and a toast. The
 * logged-in test starts from LearnActivity, so the result is also posted and reported back to the
 * Learn tab.
 */
package com.obretia.app.dailysentence;

import static com.obretia.app.dailysentence.PickTileTest.exercise;
import static com.obretia.app.dailysentence.PickTileTest.exerciseIntent;
import static com.obretia.app.dailysentence.PickTileTest.icon;
import static com.obretia.app.dailysentence.PickTileTest.shown;
import static com.obretia.app.dailysentence.PickTileTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.obretia.app.dailysentence.net.SentenceRepository;

/** The word-tile exercise in click mode, and the rules it rests on. */
public class PickTileClickTest extends AppTestBase {

	@Test
	public void loggedInRightOrderIsJudgedRightAndPosted() throws Exception {
		logIn("lily", "lily456");
		LearnActivity learn = Robolectric.buildActivity(LearnActivity.class).setup().get();
		// With autodo set to 1, the retry button opens this click variant. PickTileTest, without
		// it, gets PickTileActivity.
		learn.getSharedPreferences(BaseActivity.HJ_USERINFO, 0).edit().putInt("autodo", 1).commit();
		waitFor(() -> learn.sentence != null);
		// Yesterday's sentence, as a touch on the calendar loads it.
		LocalDate day = LocalDate.now().minusDays(1);
		// A past day is loaded so the test shows the exercise and the posted result follow the
		// chosen day rather than today; pubdate is compared as yyyyMMdd.
		LearnActivity.loadSentenceByDate(learn, day.getYear(), day.getMonthValue(), day.getDayOfMonth());
		waitFor(() -> learn.sentence.getPubdate().equals(day.toString().replace("-", "")));
		learn.findViewById(R.id.sentview_retry).performClick();
		// start takes the intent that LearnActivity recorded, since Robolectric does not launch
		// it.
		PickTileClickActivity pick = start(shadowOf(learn).getNextStartedActivity());

		pick.findViewById(R.id.skip).performClick();
		// Clicking tags num1 to numN in turn builds the sentence's own word order, which is judged
		// right.
		for (int n = 1; n <= pick.tileViews.size(); n++)
			tile(pick.tileViews, n).performClick();
		pick.findViewById(R.id.checkButton).performClick();

		assertEquals(R.drawable.sentence_right, icon((ImageView) pick.findViewById(R.id.result)));
		// Only the prefix is checked, since the logged-in toast may carry more text after the
		// retry message.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(pick.getString(R.string.result_retry_msg)));
		waitFor(() -> learn.findViewById(R.id.txt_message) != null
				&& ((TextView) learn.findViewById(R.id.txt_message)).getText().toString().contains(pick.sentence.getSentencePoint()));
		// The server now holds status 1 for lily's user id on that day.
		assertEquals(1, SentenceRepository.getInstance().getSentence("30002", "cn", pick.sentence.getPubdate()).getStatus());
	}

	@Test
	public void judgesOrderTapsAnswerWordsBackAndTriesAgain() throws Exception {
		PickTileClickActivity pick = exercise(PickTileClickActivity.class);
		int words = pick.tileViews.size();
		pick.findViewById(R.id.skip).performClick();
		// Clicking from the last tile down builds the reverse order, which the check rejects.
		for (int n = words; n >= 1; n--)
			tile(pick.tileViews, n).performClick();
		pick.findViewById(R.id.checkButton).performClick();
		assertEquals(R.drawable.sentence_wrong, icon((ImageView) pick.findViewById(R.id.result)));
		assertEquals(pick.getString(R.string.result_wrong_msg), ShadowToast.getTextOfLatestToast());

		// next_btn starts another try on the same sentence, and skip is clicked again before the
		// tiles.
		pick.findViewById(R.id.next_btn).performClick();
		pick.findViewById(R.id.skip).performClick();
		for (int n = 1; n <= words; n++)
			tile(pick.tileViews, n).performClick();
		View check = pick.findViewById(R.id.checkButton);
		assertEquals(View.VISIBLE, check.getVisibility());
		// Tapping an answer word sends it back to its tile; placing it again completes the answer.
		pick.answerArea.getChildAt(words - 1).performClick();
		assertEquals(words - 1, pick.answerArea.getChildCount());
		assertEquals(View.VISIBLE, tile(pick.tileViews, words).getVisibility());
		// The check button shows only while every word is in the answer area.
		assertFalse(check.getVisibility() == View.VISIBLE);
		tile(pick.tileViews, words).performClick();
		check.performClick();
		assertEquals(R.drawable.sentence_right, icon((ImageView) pick.findViewById(R.id.result)));
		// Logged out, the right-answer toast is exactly the retry message, with nothing appended.
		assertEquals(pick.getString(R.string.result_retry_msg), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRepeatedWordGoesBackToItsOwnTileOnly() throws Exception {
		// The first and third bracketed words are identical, so only the tags num1 and num3 tell
		// them apart.
		PickTileClickActivity pick = start(exerciseIntent(PickTileClickActivity.class, "[谁][是][谁]"));
		pick.findViewById(R.id.skip).performClick();
		for (int n = 1; n <= 3; n++)
			tile(pick.tileViews, n).performClick();
		// Answer word num1 must go back to tile num1, not to num3 with the same text, leaving one
		// tile visible.
		tile(pick.answerViews, 1).performClick();
		assertEquals(View.VISIBLE, tile(pick.tileViews, 1).getVisibility());
		assertEquals(1, shown(pick.tileViews));
		tile(pick.tileViews, 1).performClick();
		assertEquals(View.VISIBLE, pick.findViewById(R.id.checkButton).getVisibility());
	}

	@Test
	public void anEmptySentenceToastsAndGivesNoTilesAndCallsAreHeardUntilClosed() throws Exception {
		// With the sentence text empty, the screen still builds, but it shows an error toast and
		// makes no tiles. Its call-state listener stays registered from setup until destroy.
		ActivityController<PickTileClickActivity> screen = Robolectric.buildActivity(PickTileClickActivity.class,
				exerciseIntent(PickTileClickActivity.class, "")).setup();
		PickTileClickActivity pick = screen.get();
		assertEquals(pick.getString(R.string.empty_sentence_err), ShadowToast.getTextOfLatestToast());
		assertTrue(pick.tileViews.isEmpty());
		assertTrue(callListeners(pick).contains(PickTileClickCallStateListener.class));
		screen.pause().stop().destroy();
		assertFalse(callListeners(pick).contains(PickTileClickCallStateListener.class));
	}

	@Test
	public void twoMinuteLimitEndsTheRound() throws Exception {
		PickTileClickActivity pick = exercise(PickTileClickActivity.class);
		pick.findViewById(R.id.skip).performClick();
		tile(pick.tileViews, 1).performClick();
		// After 119 seconds the round is still open. Three more seconds pass the two-minute limit:
		// the time-up label shows, the score button hides, and both the answer area and the tiles
		// are cleared.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
		assertEquals(View.GONE, pick.findViewById(R.id.label_time_up).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.VISIBLE, pick.findViewById(R.id.label_time_up).getVisibility());
		assertEquals(View.GONE, pick.findViewById(R.id.btn_score).getVisibility());
		assertEquals(0, pick.answerArea.getChildCount());
		assertTrue(pick.tileViews.isEmpty());
	}

	@Test
	public void myButtonLoggedOutOffersTheLoginScreen() throws Exception {
		PickTileClickActivity pick = exercise(PickTileClickActivity.class);
		// clickToMy is called directly with a null view; logged out, it offers login under the
		// before_mine_alert_title text.
		pick.clickToMy(null);
		assertLoginOffered(pick, pick.getString(R.string.before_mine_alert_title));
	}
}
