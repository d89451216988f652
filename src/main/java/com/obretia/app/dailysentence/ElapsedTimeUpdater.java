/*
 * Once-a-second round clock for the tile game: it shows the time since startTime as minutes and
 * seconds, stores it in lastTickTime, and reposts itself on timerHandler. Past two minutes it
 * shows the time-up label and hint button, hides the score and check buttons, and removes every
 * answer and tile view.
 */
package com.obretia.app.dailysentence;

import android.os.SystemClock;
import android.view.View;

import com.obretia.app.dailysentence.view.Tile;

final class ElapsedTimeUpdater implements Runnable {
    final PickTileClickActivity activity;

    ElapsedTimeUpdater(PickTileClickActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        long startTime = this.activity.startTime;
        long elapsed = SystemClock.uptimeMillis() - startTime;
        this.activity.lastTickTime = elapsed;
        // Example: 125000 ms elapsed is 125 s, so minutes 2 and seconds 5, padded below to 2:05.
        int elapsedSeconds = (int) (elapsed / 1000L % 60L);
        int elapsedMinutes = (int) (elapsed / 1000L / 60L);
        if (elapsedSeconds < 10) {
            this.activity.timerText.setText(elapsedMinutes + ":" + "0"
                    + elapsedSeconds);
        } else {
            this.activity.timerText.setText(elapsedMinutes + ":"
                    + elapsedSeconds);
        }
        // startTime + elapsed equals the current uptime, so the next run lands one second from now
        // on the uptimeMillis clock.
        this.activity.timerHandler.postAtTime(this, startTime + elapsed + 1000L);
        // After two minutes the round ends and the tiles are cleared.
        if (elapsed > 120000L) {
            this.activity.findViewById(R.id.label_time_up).setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id.btn_go_hint).setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id.btn_score).setVisibility(View.GONE);
            this.activity.checkButton.setVisibility(View.INVISIBLE);
            this.activity.answerArea.removeAllViews();
            for (Tile tileView : this.activity.tileViews) {
                this.activity.tileArea.removeView(tileView);
            }
            this.activity.tileViews.clear();
            this.activity.timerHandler
                    .removeCallbacks(this.activity.timerRunnable);
        }
    }
}
