package com.umeng.xp.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.umeng.xp.controller.ExchangeDataService;

/**
 * Stand-in for the Umeng app-exchange ad view: it shows no ads and leaves the given view as
 * it is.
 */
public class ExchangeViewManager {

	public ExchangeViewManager(Context context, ExchangeDataService service) {
	}

	public void addView(int type, View view, Drawable drawable) {
	}
}
