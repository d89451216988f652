/*
 * Tracks whether the history screen is showing, using two broadcasts. Leaving clears showTips,
 * which gates the toasts elsewhere, and releases any audioHelper. Arriving sets showTips and
 * resets the toast counter.
 */
package com.obretia.app.dailysentence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obretia.app.dailysentence.image2.AppUtils;

final class HistoryBroadcastReceiver extends BroadcastReceiver {
    final SentenceHistroyActivity activity;

    HistoryBroadcastReceiver(SentenceHistroyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Each action is compared with equals against an AppUtils constant; any other action
        // passes both checks with no effect.
        if (intent.getAction().equals(AppUtils.actionLeaveSentenceHistory)) {
            this.activity.showTips = false;
            if (this.activity.audioHelper != null) {
                this.activity.audioHelper.release();
            }
        }
        if (intent.getAction().equals(AppUtils.actionToSentenceHistory)) {
            this.activity.showTips = true;
            SentenceHistroyActivity.resetToastCount(this.activity);
        }
    }
}
