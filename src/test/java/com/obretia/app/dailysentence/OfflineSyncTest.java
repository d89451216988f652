/*
 * Covers the offline path for a learning result. When SentenceFacade.updateSentence cannot post,
 * the result stays in SentenceDao at progress 1. A later sync, started by LearnActivity or called
 * directly, posts it and moves the row to progress 2. Each test uses a different past day, so the
 * two never touch the same row.
 */
package com.obretia.app.dailysentence;

import static org.junit.Assert.assertEquals;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.obretia.app.dailysentence.history.SentenceDao;
import com.obretia.app.dailysentence.image2.AppUtils;
import com.obretia.app.dailysentence.net.SentenceFacade;
import com.obretia.app.dailysentence.net.SentenceRepository;
import com.obretia.app.dailysentence.sentence.Sentence;

/** A result stored offline is posted by the Learn tab's start and marked sent. */
public class OfflineSyncTest extends AppTestBase {

	@Test
	public void resultStoredOfflineIsPostedWhenOnlineAndMarkedSent() throws Exception {
		startApp();
		logIn("tom", "tom789");
		// BASIC_ISO_DATE gives yyyyMMdd, the same form as a sentence's pubdate.
		String day = LocalDate.now().minusDays(6).format(DateTimeFormatter.BASIC_ISO_DATE);
		Sentence sentence = SentenceRepository.getInstance().getSentence("30003", "cn", day);

		setNetwork(false);
		// The token is the short MD5 of the password. The server later reports 42000 as the time
		// and 1 as the status.
		SentenceFacade.updateSentence(sentence.getSid(), 30003, "tom", AppUtils.md5Short("tom789"), 42000, 1);
		assertEquals(1, SentenceDao.getSentenceByDate("cn", day).getProgress());

		// The Learn tab alone: the History tab's start would cache the day again over the mark.
		setNetwork(true);
		Robolectric.buildActivity(LearnActivity.class).setup();
		// Polls until the Learn tab's sync has moved the row from 1 to 2, then confirms the server
		// received the values.
		waitFor(() -> SentenceDao.getSentenceByDate("cn", day).getProgress() == 2);
		Sentence onServer = SentenceRepository.getInstance().getSentence("30003", "cn", day);
		assertEquals(1, onServer.getStatus());
		assertEquals(42000, onServer.getTime());
	}

	@Test
	public void resultWhosePostFailsOnlineIsKeptForTheNextSync() throws Exception {
		startApp();
		logIn("tom", "tom789");
		String day = LocalDate.now().minusDays(5).format(DateTimeFormatter.BASIC_ISO_DATE);
		Sentence sentence = SentenceRepository.getInstance().getSentence("30003", "cn", day);
		String token = AppUtils.md5Short("tom789");
		// Online, but the request cannot reach the server: a proxy that nothing answers.
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", "9");
		try {
			assertEquals("", SentenceFacade.updateSentence(sentence.getSid(), 30003, "tom", token, 42000, 1));
			// A failed post leaves the row at progress 1, and a sync that fails the same way keeps
			// it there instead of dropping it.
			assertEquals(1, SentenceDao.getSentenceByDate("cn", day).getProgress());
			SentenceDao.syncUpdates(30003, "tom", token);
			assertEquals(1, SentenceDao.getSentenceByDate("cn", day).getProgress());
		} finally {
			System.clearProperty("https.proxyHost");
			System.clearProperty("https.proxyPort");
		}
		// With the properties cleared, the same sync succeeds: the row moves to 2 and the server's
		// status to 1.
		SentenceDao.syncUpdates(30003, "tom", token);
		assertEquals(2, SentenceDao.getSentenceByDate("cn", day).getProgress());
		assertEquals(1, SentenceRepository.getInstance().getSentence("30003", "cn", day).getStatus());
	}
}
