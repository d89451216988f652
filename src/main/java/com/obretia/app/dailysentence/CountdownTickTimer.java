/*
 * Four-second countdown that ticks once a second and shows the whole seconds left in hintText.
 * When it finishes, it calls beginPractice unless the activity's skipped flag is set.
 */
package com.obretia.app.dailysentence;

import android.os.CountDownTimer;
import android.util.Log;

final class CountdownTickTimer extends CountDownTimer {
    final PickTileClickActivity activity;

    CountdownTickTimer(PickTileClickActivity activity) {
        super(4000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        if (!this.activity.skipped) {
            this.activity.beginPractice();
        }
    }

    @Override
    public final void onTick(long millisLeft) {
        // Integer division floors the value, so 2999 ms left shows as 2.
        this.activity.hintText.setText("" + millisLeft / 1000L);
        Log.d("CountDownTimer", "is " + millisLeft / 1000L);
    }
}
