package com.obretia.app.dailysentence;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

import com.hj.login.AllLoginActivity;
import com.hj.login.LoginPrefs;
import com.obretia.app.dailysentence.audio.AudioManager;
import com.obretia.app.dailysentence.image.ImageLoader;
import com.obretia.app.dailysentence.history.SentenceDao;
import com.obretia.app.dailysentence.image2.AppUtils;
import com.obretia.app.dailysentence.view.CalendarView;

/**
 * Each test runs as a new start of the app: the host set-up, and the static state a new process
 * would not have. The stand-in server (stubs/) must be running.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * Runs before every test. Without it, the database, login preferences and singletons of the
	 * previous test in the same JVM would carry over.
	 */
	@Before
	public void newProcess() throws Exception {
		RobolectricHost.prepare();
		clear(SentenceDao.class, "database");
		clear(LoginPrefs.class, "prefs");
		clear(AudioManager.class, "instance");
		clear(ImageLoader.class, "instance");
		AppUtils.activities.clear();
		AppUtils.appContext = null;
		LearnActivity.alreadyScored = false;
		// Reset before each test so login verification always starts from -2.
		AllLoginActivity.LOGIN_VERIFY = -2;
	}

	/**
	 * Sets a static field to null, even a private one; a renamed field fails with
	 * NoSuchFieldException.
	 */
	private static void clear(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	/** Runs the main looper until the condition holds, while background tasks finish. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// At most 400 rounds 50 ms apart, about 20 s. Each round idles the looper so results
		// posted from background threads are delivered.
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			Thread.sleep(50);
		}
		throw new AssertionError("timed out waiting");
	}

	/** Types the account and password into the login screen and taps "log in". */
	public static void submitLogin(AllLoginActivity login, String name, String password) {
		((EditText) login.findViewById(R.id.login_login_name_input)).setText(name);
		((EditText) login.findViewById(R.id.login_password_input)).setText(password);
		login.findViewById(R.id.login_login_btn).performClick();
	}

	/** Logs in through the login screen against the stand-in's sign-in; returns the next intent. */
	public static Intent logIn(String name, String password) throws Exception {
		final AllLoginActivity login = Robolectric.buildActivity(AllLoginActivity.class).setup().get();
		submitLogin(login, name, password);
		// Login closes itself when sign-in goes through; if it never does, waitFor fails after
		// about 20 s.
		waitFor(() -> login.isFinishing());
		return shadowOf(login).getNextStartedActivity();
	}

	/**
	 * The app's start on a device with its SD card mounted: the launcher and its 1.5 s start-up
	 * task; returns the intent of the screen it opens.
	 */
	public static Intent startApp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Shorter than 1.5 s, the start-up task has not run yet and no next intent is recorded.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		return shadowOf(launcher).getNextStartedActivity();
	}

	/**
	 * The main screen's embedded tab activity with this LocalActivityManager id. Robolectric's
	 * getParent() does not see the parent that LocalActivityManager gives, so it is handed on.
	 */
	public static <T extends Activity> T tab(MainTabActivity main, String id) throws Exception {
		// A static field, so it is read with get(null).
		Field field = MainTabActivity.class.getDeclaredField("localActivityManager");
		field.setAccessible(true);
		T activity = (T) ((LocalActivityManager) field.get(null)).getActivity(id);
		shadowOf(activity).setParent(main);
		return activity;
	}

	public static void setNetwork(boolean up) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the device look offline.
		shadowOf(manager).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** The classes of the call-state listeners that the activity's telephony manager holds. */
	public static List<Class<?>> callListeners(Activity activity) throws Exception {
		// A private field of Robolectric's shadow; its keys are the registered listeners.
		Field field = ShadowTelephonyManager.class.getDeclaredField("phoneStateRegistrations");
		field.setAccessible(true);
		TelephonyManager manager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		return ((Map<?, ?>) field.get(shadowOf(manager))).keySet().stream().map(Object::getClass).collect(Collectors.toList());
	}

	/** Taps the first view of the activity that shows this text. */
	public static void tapText(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Matches views whose text contains this text, ignoring case; throws
		// IndexOutOfBoundsException if none does.
		found.get(0).performClick();
	}

	/** The latest dialog has this title, and its "yes" opens the login screen from the activity. */
	public static void assertLoginOffered(Activity from, String title) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets the click's posted work run, so the started activity is recorded.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(AllLoginActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	/** Touches a day of the calendar's shown month, as a finger would: 6 rows of 7 days, Sunday first. */
	public static void touchDay(CalendarView view, int day) {
		Calendar first = Calendar.getInstance();
		first.set(view.getYear(), view.getMonth(), 1);
		// Follows CalendarView.refreshCells' layout and must change with it. A month starting
		// Tuesday gives a lead of 2, so day 10 is cell 11: row 1, column 4.
		int i = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
		int w = view.getWidth() / 7, h = view.getHeight() / 6;
		// Touches the cell's centre so rounding of the cell bounds cannot land it in a
		// neighbouring cell.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (i % 7) * w + w / 2, (i / 7) * h + h / 2, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Builds the activity that the intent names, as the system would start it. */
	public static <T extends Activity> T start(Intent intent) throws Exception {
		// Throws ClassNotFoundException or ClassCastException if the intent names no Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// The intent is handed on so its extras reach the new activity.
		return (T) Robolectric.buildActivity(type, intent).setup().get();
	}
}
