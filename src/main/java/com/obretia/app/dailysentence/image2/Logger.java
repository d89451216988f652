package com.obretia.app.dailysentence.image2;

import android.util.Log;

import com.obretia.app.dailysentence.config.AppConfig;

public final class Logger {
	/**
	 * Read once when the class loads. Later changes to AppConfig.loggingEnabled do not affect it
	 * unless this field is set.
	 */
	public static boolean enabled = AppConfig.loggingEnabled;

	public static void logMessage(String value) {
		if (enabled) {
			// A null message is replaced by text, so nothing null is passed to Log.i.
			Log.i("System.out", value == null ? "this msg is null" : value);
		}
	}
	
	public static void logWithTag(String tag, String msg) {
		if (enabled) {
			Log.i(tag, msg);
		}
	}

}
