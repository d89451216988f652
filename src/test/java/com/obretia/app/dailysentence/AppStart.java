package com.obretia.app.dailysentence;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, playing the Android system's part: builds the launcher
 * activity, lets its 1.5 s StartupTask run, builds the activity that the app asked for, and prints
 * what is on the screen. Run by the README's start command; not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// Same host set-up as the tests; static state needs no reset because this runs once per
		// JVM.
		RobolectricHost.prepare();
		Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
		print(launcher);
		// Moves the main looper's clock past the 1.5 s start-up delay, so the launcher asks for
		// its next screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		Intent next = shadowOf(launcher).getNextStartedActivity();
		Activity screen = AppTestBase.start(next);
		// Lets the new screen's posted work run before its contents are printed.
		shadowOf(Looper.getMainLooper()).idle();
		print(screen);
	}

	private static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getName());
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// Skips invisible views together with their children; only non-empty text is printed,
		// depth first in child order.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("   " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
