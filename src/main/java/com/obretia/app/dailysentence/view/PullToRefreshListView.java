/*
 * Touch events drive the pull. startY holds where the current pull began, or -1 while none is
 * tracked. Moves pad and relabel the header. A release either sets refreshing and calls the
 * ReloadListener, or resets the header. While refreshing, drags only scroll until the owner calls
 * onRefreshComplete.
 */
package com.obretia.app.dailysentence.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose header row (position 0) asks for a reload when the list is pulled down at its
 * top and let go past the threshold.
 */
public class PullToRefreshListView extends ListView {
	private final TextView header;
	private final int threshold;
	private ReloadListener listener;
	private float startY = -1;
	private boolean refreshing;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 60 dp in pixels, so 120 at density 2.
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setText("Pull to refresh");
		// Added as not selectable, so data rows start at position 1.
		addHeaderView(header, null, false);
	}

	public void setOnRefreshListener(ReloadListener listener) {
		this.listener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.setText("Pull to refresh");
		header.setPadding(0, 0, 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Stays -1 unless the list is scrolled to its top.
			startY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			// A pull can begin mid-gesture, once scrolling brings position 0 into view.
			if (startY < 0 && getFirstVisiblePosition() == 0) {
				startY = event.getY();
			}
			if (startY >= 0 && !refreshing) {
				int pulled = (int) (event.getY() - startY);
				// The header is padded by half the distance, clamped at 0, so a 200 px drag pads
				// 100.
				header.setPadding(0, Math.max(0, pulled / 2), 0, 0);
				header.setText(pulled > threshold ? "Release to refresh" : "Pull to refresh");
			}
			break;
		case MotionEvent.ACTION_UP:
			if (startY >= 0 && !refreshing) {
				// The full distance is compared here: with a threshold of 120, a release at 130 px
				// reloads.
				if (event.getY() - startY > threshold) {
					refreshing = true;
					header.setText("Loading...");
					header.setPadding(0, 0, 0, 0);
					listener.onReload();
				} else {
					// A pull that is too short restores the label and padding.
					onRefreshComplete();
				}
			}
			startY = -1;
			break;
		}
		return super.onTouchEvent(event);
	}
}
