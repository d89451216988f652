/*
 * Each test goes through openLearn, which opens the main screen from an intent and takes its
 * embedded Learn activity. It then waits until a sentence is loaded and its audio is either ready
 * or already playing. Logged-in tests start the app first. The logged-out test expects one of
 * three trial sentences, and the tip test posts a result before opening.
 */
package com.obretia.app.dailysentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.obretia.app.dailysentence.image2.AppUtils;
import com.obretia.app.dailysentence.net.SentenceFacade;
import com.obretia.app.dailysentence.net.SentenceRepository;
import com.obretia.app.dailysentence.sentence.Sentence;

/** Today's sentence on the Learn tab, its audio, "Change" and its tip. */
public class LearnTest extends AppTestBase {

	/**
	 * The sentences a logged-out user can be shown; the checks only ask for membership, since any
	 * of them may come.
	 */
	private static final List<String> TRIAL = List.of("It’s hard to say.",
			"Any friend of yours is a friend of mine.", "I’ve got to go.");

	/** The Learn tab of the main screen that the intent opens, once its sentence and audio are loaded. */
	static LearnActivity openLearn(Intent intent) throws Exception {
		LearnActivity learn = tab(MainTabTest.openMain(intent), "LearnActivity");
		View playing = learn.findViewById(R.id.sentview_playing);
		// Either state counts, because with autoread on the audio starts by itself and the play
		// icon is gone.
		waitFor(() -> learn.sentence != null
				&& (learn.playIcon.getVisibility() == View.VISIBLE || playing.getVisibility() == View.VISIBLE));
		return learn;
	}

	static String text(LearnActivity learn, int id) {
		return ((TextView) learn.findViewById(id)).getText().toString();
	}

	@Test
	public void loggedInShowsTodaysSentencePlaysItsAudioAndChangesDay() throws Exception {
		startApp();
		LearnActivity learn = openLearn(logIn("demo", "demo123"));
		ImageView image = (ImageView) learn.findViewById(R.id.sentview_image);
		// The picture arrives separately, so the test waits for it too.
		waitFor(() -> image.getDrawable() != null);

		assertEquals("多少 钱？", learn.contentView.getText().toString().trim());
		assertEquals("How much is it?", text(learn, R.id.sentview_audio_name));
		assertEquals(LocalDate.now().toString(), text(learn, R.id.sentview_date));
		assertEquals("Li Ming", text(learn, R.id.sentview_text));
		// The Learn tab fills the pager's width, and the content text fills its column less the
		// column's left and right padding.
		int pagerWidth = ((MainTabActivity) learn.getParent()).viewPager.getWidth();
		View column = (View) learn.contentView.getParent();
		assertEquals(pagerWidth, learn.getWindow().getDecorView().getWidth());
		assertEquals(pagerWidth - column.getPaddingLeft() - column.getPaddingRight(), learn.contentView.getWidth());
		assertFalse(learn.audioPlayer.isPlaying());
		learn.playIcon.performClick();
		assertTrue(learn.audioPlayer.isPlaying());
		assertEquals(View.VISIBLE, learn.findViewById(R.id.sentview_playing).getVisibility());

		// Change swaps in another day's sentence, recognised by the prefix of its date line; no
		// toast may appear.
		learn.findViewById(R.id.reloadbtn).performClick();
		waitFor(() -> text(learn, R.id.sentview_date).startsWith("2013-"));
		assertNull(ShadowToast.getTextOfLatestToast());
		assertNotNull(learn.sentence.getTransText());
	}

	@Test
	public void autoReadAlwaysPlaysTheLoadedAudioByItself() throws Exception {
		startApp();
		// Set before the tab opens, so the setting is in place when its audio loads.
		RuntimeEnvironment.getApplication().getSharedPreferences("hj_userinfo", 0).edit().putInt("autoread", 1).commit();
		LearnActivity learn = openLearn(logIn("demo", "demo123"));
		assertTrue(learn.audioPlayer.isPlaying());
		assertEquals(View.GONE, learn.playIcon.getVisibility());
	}

	@Test
	public void loggedOutShowsATrialSentenceAndChangeLoadsAnother() throws Exception {
		LearnActivity learn = openLearn(MainTabTest.skipLogin());
		assertTrue(TRIAL.contains(text(learn, R.id.sentview_audio_name)));
		assertEquals("Done reading, start the exercise", learn.startLearnButton.getText().toString());
		assertNull(learn.findViewById(R.id.tip_text));

		View change = learn.findViewById(R.id.reloadbtn);
		change.performClick();
		// The wait ends when Change is visible again, which is taken as the load being done.
		waitFor(() -> change.getVisibility() == View.VISIBLE);
		assertTrue(TRIAL.contains(text(learn, R.id.sentview_audio_name)));
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tipShowsTheTimeAndRankOfADoneSentence() throws Exception {
		startApp();
		Intent main = logIn("tom", "tom789");
		// Fetched only for its sid, which the result below is posted against.
		Sentence today = SentenceRepository.getInstance().getSentence("30003", "cn", null);
		// A done result with time 90000 is posted before the tab opens, so the tip has something
		// to show.
		assertEquals("1", SentenceFacade.updateSentence(today.getSid(), 30003, "tom", AppUtils.md5Short("tom789"), 90000, 1));
		LearnActivity learn = openLearn(main);
		// (?s) lets .* span the notes' lines; 90000 shows as "90.0'", matching formatMinutes(90000
		// / 1000.0).
		assertTrue(text(learn, R.id.tip_text).matches("(?s)Your time: 90\\.0', rank \\d+ today\nNotes:.*"));
		assertEquals("Practice again", learn.startLearnButton.getText().toString());
	}
}
