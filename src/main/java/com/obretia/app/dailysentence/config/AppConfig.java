/*
 * Holds process-wide settings as static fields. The two cache paths sit under external storage and
 * are computed once, when the class loads. The update app name, logging switch, version codes and
 * URLs are plain mutable statics.
 */
package com.obretia.app.dailysentence.config;

import android.os.Environment;

public final class AppConfig {
	public static final String sentenceCacheDir = Environment
			.getExternalStorageDirectory().getPath()
			+ "/HJApp/HJDailySentenceInternational";
	public static final String externalDir = Environment
			.getExternalStorageDirectory().getPath() + "/obretia/";

	public static String updateAppName = "a_ds_in";
	public static boolean loggingEnabled = true;
	
    public static String configUrl = "http://api.dailysentence.example/app/api/mobile_Utility.ashx?";
    
	public static int latestVersionCode = 0;
	public static int installedVersionCode = 1;
	
	public static String apkUrl = "https://download.dailysentence.example/android/meiriyiju.apk" ;
}
