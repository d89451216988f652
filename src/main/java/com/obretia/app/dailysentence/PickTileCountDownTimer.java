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
    public final void onTick(long l)
    {
        activity.loadingText.setText((new StringBuilder()).append(l / 1000L).toString());
        Log.d("CountDownTimer", (new StringBuilder("is ")).append(l / 1000L).toString());
    }

    final PickTileActivity activity;
}
