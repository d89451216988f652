package com.obretia.app.dailysentence;

import java.lang.reflect.Field;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part under Robolectric, shared by the start command and the tests: what the
 * Android system would give the app and Robolectric does not.
 */
public final class RobolectricHost {

	/**
	 * Lets LocalActivityManager start the main screen's tabs (Robolectric has no SDK sandbox) and
	 * gives every audio source media info, so that MediaPlayer plays it.
	 */
	public static void prepare() throws Exception {
		Class<?> flags = Class.forName("com.android.sdksandbox.flags.Flags");
		Class<?> featureFlags = Class.forName("com.android.sdksandbox.flags.FeatureFlags");
		Object fake = Class.forName("com.android.sdksandbox.flags.FakeFeatureFlagsImpl")
				.getConstructor(featureFlags)
				.newInstance(Class.forName("com.android.sdksandbox.flags.FeatureFlagsImpl").newInstance());
		fake.getClass().getMethod("setFlag", String.class, boolean.class)
				.invoke(fake, flags.getField("FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT").get(null), false);
		Field field = flags.getDeclaredField("FEATURE_FLAGS");
		field.setAccessible(true);
		field.set(null, fake);
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(2000, 0));
	}
}
