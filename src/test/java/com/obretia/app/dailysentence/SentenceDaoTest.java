package com.obretia.app.dailysentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.obretia.app.dailysentence.history.SentenceDao;
import com.obretia.app.dailysentence.image2.AppUtils;
import com.obretia.app.dailysentence.sentence.Sentence;

/** The history database's rules: lookups by date with their fallbacks, saving and status updates. */
public class SentenceDaoTest extends AppTestBase {

	@Before
	public void open() {
		new SentenceDao(RuntimeEnvironment.getApplication());
	}

	static Sentence done(int sid, String pubdate, int status) {
		Sentence sentence = new Sentence();
		sentence.setSid(sid);
		sentence.setSentenceText("s" + sid);
		sentence.setLangs("cn");
		sentence.setPubdate(pubdate);
		sentence.setStatus(status);
		return sentence;
	}

	@Test
	public void lookupsByDateFallBackToDoneThenTrialRowsAndListSkipsBoth() throws Exception {
		assertNull(SentenceDao.getSentenceByDate("cn", "20200101")); // no rows: no sentence
		assertNull(SentenceDao.getRandomSentence("cn"));
		SentenceDao.insertSentence(new Sentence(1, "[我][该][走了。]", "I've got to go.", "cn", "12530701", "a", "p", "20130307"));
		assertEquals(1, SentenceDao.getSentenceByDate("cn", "20200101").getSid()); // only a trial row

		SentenceDao.saveSentence(done(110, "2026-12-12", 1));
		assertEquals(110, SentenceDao.getSentenceByDate("cn", "20261212").getSid()); // dashes dropped on save
		assertEquals(110, SentenceDao.getSentenceByDate("cn", "20200101").getSid()); // a done row before a trial
		SentenceDao.saveSentence(done(111, AppUtils.getCurrentDateCompact(), -1));
		assertEquals(111, SentenceDao.getSentenceByDate("cn", null).getSid()); // null means today
		SentenceDao.saveSentence(done(109, "20261211", 0));

		List<Sentence> list = SentenceDao.getSentenceList("cn"); // offline history: done rows, newest first
		assertEquals(2, list.size());
		assertEquals(110, list.get(0).getSid());
		assertEquals(109, list.get(1).getSid());
	}

	@Test
	public void saveUpdatesOrInsertsAndUpdateStatusChangesOnlyUndoneRows() throws Exception {
		Sentence sentence = done(110, "20261212", -1);
		assertFalse(SentenceDao.saveSentence(sentence));
		sentence.setTransText("I'm hungry.");
		assertTrue(SentenceDao.saveSentence(sentence));
		assertEquals(1, SentenceDao.countSentences());
		assertEquals("I'm hungry.", SentenceDao.getSentenceByDate("cn", "20261212").getTransText());

		SentenceDao.updateStatus(110, 5000, 0, 1);
		SentenceDao.updateStatus(110, 3000, 1, 2);
		Sentence stored = SentenceDao.getSentenceByDate("cn", "20261212");
		assertEquals(0, stored.getStatus());
		assertEquals(5000, stored.getTime());
		assertEquals(1, stored.getProgress()); // _update 1: still to be sent
	}
}
