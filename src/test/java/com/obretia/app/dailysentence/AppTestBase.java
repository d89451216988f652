package com.obretia.app.dailysentence;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.hj.login.AllLoginActivity;
import com.hj.login.LoginPrefs;
import com.obretia.app.dailysentence.audio.AudioManager;
import com.obretia.app.dailysentence.image.ImageLoader;
import com.obretia.app.dailysentence.history.SentenceDao;
import com.obretia.app.dailysentence.image2.AppUtils;

/**
 * Each test runs as a new start of the app: the host set-up, and the static state a new process
 * would not have. The stand-in server (stubs/) must be running.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Before
	public void newProcess() throws Exception {
		RobolectricHost.prepare();
		clear(SentenceDao.class, "database");
		clear(LoginPrefs.class, "prefs");
		clear(AudioManager.class, "instance");
		clear(ImageLoader.class, "instance");
		AppUtils.activities.clear();
		AppUtils.appContext = null;
		LearnActivity.flag = false;
		AllLoginActivity.LOGIN_VERIFY = -2;
	}

	private static void clear(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	/** Runs the main looper until the condition holds, while background tasks finish. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			Thread.sleep(50);
		}
		throw new AssertionError("timed out waiting");
	}

	/** Logs in through the login screen against the stand-in's sign-in; returns the next intent. */
	public static Intent logIn(String name, String password) throws Exception {
		final AllLoginActivity login = Robolectric.buildActivity(AllLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_login_name_input)).setText(name);
		((EditText) login.findViewById(R.id.login_password_input)).setText(password);
		login.findViewById(R.id.login_login_btn).performClick();
		waitFor(() -> login.isFinishing());
		return shadowOf(login).getNextStartedActivity();
	}

	/** Builds the activity that the intent names, as the system would start it. */
	public static <T extends Activity> T start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return (T) Robolectric.buildActivity(type, intent).setup().get();
	}
}
