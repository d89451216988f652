package com.umeng.fb;

import android.app.Activity;
import android.content.Context;

import com.umeng.fb.util.FeedBackListener;

import java.util.Map;

/**
 * Stand-in for the Umeng feedback SDK: no feedback screen and no service. Opening the feedback
 * stands for a submitted feedback, so the listener's onSubmitFB runs, and the contact map it sets
 * is kept here.
 */
public class UMFeedbackService {
	private static FeedBackListener listener;
	public static Map contactMap;

	public static void enableNewReplyNotification(Context context, NotificationType type) {
	}

	public static void setGoBackButtonVisible() {
	}

	public static void setFeedBackListener(FeedBackListener feedBackListener) {
		listener = feedBackListener;
	}

	public static void openUmengFeedbackSDK(Activity activity) {
		if (listener != null)
			listener.onSubmitFB(activity);
	}

	public static void setContactMap(Map map) {
		contactMap = map;
	}
}
