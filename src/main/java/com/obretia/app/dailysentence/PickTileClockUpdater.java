/*
 * Runnable that drives the two-minute timer in the tile game. Each run shows the elapsed time as
 * minutes:seconds, records it in lastTickTime and schedules itself one second later on
 * timerHandler. Once the limit is passed, it ends the round by showing the message and time
 * buttons, hiding confirmation and removing every tile and answer word.
 */
package com.obretia.app.dailysentence;

import android.os.SystemClock;
import android.view.View;

import com.obretia.app.dailysentence.view.Tile;

import java.util.Iterator;

final class PickTileClockUpdater implements Runnable {
	final PickTileActivity activity;

	PickTileClockUpdater(PickTileActivity picktileactivity) {
		super();
		activity = picktileactivity;
	}

	@Override
	public final void run() {
		long startTime = activity.startTime;
		long millis = SystemClock.uptimeMillis() - startTime;
		activity.lastTickTime = millis;
		// Elapsed uptime is split into m:ss: 65000 ms gives 1 min 5 s, shown as "1:05", while
		// 75000 ms shows "1:15".
		int seconds = (int) (millis / 1000L);
		int minutes = seconds / 60;
		seconds %= 60;
		if (seconds < 10)
			activity.timerText.setText((new StringBuilder()).append(minutes)
					.append(":0").append(seconds).toString());
		else
			activity.timerText.setText((new StringBuilder()).append(minutes)
					.append(":").append(seconds).toString());
		// startTime + millis is the current uptime, so the next run is due one second from now.
		activity.timerHandler.postAtTime(this, 1000L + (startTime + millis));
		// time limit of two minutes
		if (millis > 120000L) {
			activity.findViewById(R.id.message).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.timeButtonContainer).setVisibility(
					View.VISIBLE);
			activity.findViewById(R.id.confirmButtonContainer).setVisibility(
					View.GONE);
			activity.confirmButton.setVisibility(View.INVISIBLE);
			activity.answerContainer.removeAllViews();
			Tile tile;
			// The loop's update clause removes each tile from tileContainer right after it is
			// read, before the list itself is cleared.
			for (Iterator iterator = activity.tiles.iterator(); iterator
					.hasNext(); activity.tileContainer.removeView(tile))
				tile = (Tile) iterator.next();

			activity.tiles.clear();
			// The next tick has already been posted above; removing timerTask's callbacks here
			// drops any pending run of timerTask.
			activity.timerHandler.removeCallbacks(activity.timerTask);
		}
	}
}
