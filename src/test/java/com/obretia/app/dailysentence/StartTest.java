package com.obretia.app.dailysentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.hj.login.AllLoginActivity;
import com.obretia.app.dailysentence.config.AppConfig;
import com.obretia.app.dailysentence.history.SentenceDao;

/** The launcher shows the start layout, then opens the next screen after 1.5 s. */
public class StartTest extends AppTestBase {

	@Test
	public void loggedOutOpensLoginClearsCacheAndSeedsTrialSentences() throws Exception {
		File cached = new File(AppConfig.externalDir, "old.jpg");
		cached.getParentFile().mkdirs();
		cached.createNewFile();

		assertEquals(AllLoginActivity.class.getName(), startApp().getComponent().getClassName());
		assertFalse(new File(AppConfig.externalDir).exists());
		assertEquals(3, SentenceDao.countSentences());
	}

	@Test
	public void loggedInOpensMainTabsAndFetchesLanguage() throws Exception {
		logIn("demo", "demo123");
		assertEquals(MainTabActivity.class.getName(), startApp().getComponent().getClassName());
		assertEquals("cn", RuntimeEnvironment.getApplication().getSharedPreferences("hj_userinfo", 0).getString("currentlang", null));
	}
}
