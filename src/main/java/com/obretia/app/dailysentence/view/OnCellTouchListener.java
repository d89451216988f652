/*
 * Single-method callback that is handed a CalendarCell through onTouch.
 */
package com.obretia.app.dailysentence.view;

public interface OnCellTouchListener {
	public void onTouch(CalendarCell cell);
}
