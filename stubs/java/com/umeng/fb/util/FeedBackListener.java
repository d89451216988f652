package com.umeng.fb.util;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for the Umeng feedback SDK's listener: the two calls the app implements.
 */
public interface FeedBackListener {

	void onResetFB(Activity activity, Map contactMap, Map remarkMap);

	void onSubmitFB(Activity activity);
}
