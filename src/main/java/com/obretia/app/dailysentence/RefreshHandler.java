/*
 * Main-thread handler for calendar loading. On STOP it hides calendarProgress, redraws and shows
 * calendarView, and interrupts calendarThread; other message codes are ignored.
 */
package com.obretia.app.dailysentence;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class RefreshHandler extends Handler {
    final SentenceHistroyActivity activity;

    RefreshHandler(SentenceHistroyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        // The one case has no break, so any case added after STOP needs a break placed before it.
        switch (message.what) {
            case SentenceHistroyActivity.STOP:
                this.activity.calendarProgress.setVisibility(View.GONE);
                activity.calendarView.invalidate();
                activity.calendarView.setVisibility(View.VISIBLE);
                // Stops the worker that sent this, not the main thread that handles it.
                activity.calendarThread.interrupt();
        }
    }
}
