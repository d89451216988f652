package com.obretia.app.dailysentence.view;

import android.graphics.Rect;

/**
 * One day of the calendar grid; monthOffset is -1, 0 or 1 for the month before, the shown month
 * and the month after.
 */
public class CalendarCell {
	public final int dayOfMonth;
	public final int monthOffset;
	/**
	 * Pixel rectangle in CalendarView's coordinates; touches are matched by testing the point
	 * against it.
	 */
	private final Rect bounds;

	CalendarCell(int dayOfMonth, int monthOffset, Rect bounds) {
		this.dayOfMonth = dayOfMonth;
		this.monthOffset = monthOffset;
		this.bounds = bounds;
	}

	public Rect getBounds() {
		return bounds;
	}
}
