/*
 * Four-second countdown with one-second ticks that writes the whole seconds left into loadingText,
 * then starts practice unless skipped is set.
 */
package com.obretia.app.dailysentence;

import android.os.CountDownTimer;
import android.util.Log;

final class PickTileCountDownTimer extends CountDownTimer {

    PickTileCountDownTimer(PickTileActivity picktileactivity)
    {
    	super(4000L, 1000L);
        activity = picktileactivity;
    }

    @Override
    public final void onFinish()
    {
        if(!activity.skipped)
            activity.beginPractice();
    }

    @Override
    public final void onTick(long millisLeft)
    {
        // Integer division keeps whole seconds: 2999 ms left shows "2".
        activity.loadingText.setText((new StringBuilder()).append(millisLeft / 1000L).toString());
        Log.d("CountDownTimer", (new StringBuilder("is ")).append(millisLeft / 1000L).toString());
    }

    final PickTileActivity activity;
}
