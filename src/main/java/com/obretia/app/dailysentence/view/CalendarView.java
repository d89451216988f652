/*
 * Shows one month as a grid of 42 cells. The shown calendar is always kept on day 1, and
 * refreshCells rebuilds every cell from it whenever the month or the view size changes. onDraw
 * fills the done days from dayStates, outlines today, writes each day number and then draws
 * selectionDrawable on top. A touch is passed to the listener with the cell under it.
 */
package com.obretia.app.dailysentence.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

/**
 * One month as 6 rows of 7 days, Sunday first, filled out with the neighbouring months' days.
 */
public class CalendarView extends View {
	private final Calendar shown = Calendar.getInstance();
	private final CalendarCell[] cells = new CalendarCell[42];
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnCellTouchListener listener;
	/** Today's cell while the shown month is the current one, else null. */
	public CalendarCell today;
	/** The shown month's statuses by day; a status above 0 marks a done day. */
	public int[] dayStates = new int[31];
	public Drawable selectionDrawable = new ColorDrawable(0x6633B5E5);

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Day 1 makes DAY_OF_WEEK the weekday of the first. It also keeps add(MONTH) from
		// clamping: Jan 31 plus one month would give Feb 28.
		shown.set(Calendar.DAY_OF_MONTH, 1);
		paint.setTextAlign(Paint.Align.CENTER);
		// Cells are built here with zero size so onDraw never sees null entries; onSizeChanged
		// rebuilds them with real bounds.
		refreshCells();
	}

	public int getYear() {
		return shown.get(Calendar.YEAR);
	}

	public int getMonth() {
		return shown.get(Calendar.MONTH);
	}

	public void nextMonth() {
		shown.add(Calendar.MONTH, 1);
		refreshCells();
		invalidate();
	}

	public void previousMonth() {
		shown.add(Calendar.MONTH, -1);
		refreshCells();
		invalidate();
	}

	public void setOnCellTouchListener(OnCellTouchListener listener) {
		this.listener = listener;
	}

	public void refreshCells() {
		// A clone is used so that finding the previous month's length leaves shown unmoved.
		Calendar before = (Calendar) shown.clone();
		before.add(Calendar.MONTH, -1);
		int daysBefore = before.getActualMaximum(Calendar.DAY_OF_MONTH);
		int days = shown.getActualMaximum(Calendar.DAY_OF_MONTH);
		// SUNDAY is 1, so lead is how many previous-month days open the first row. A month
		// starting on Wednesday (4) gets 3.
		int lead = shown.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		Calendar now = Calendar.getInstance();
		boolean current = now.get(Calendar.YEAR) == getYear()
				&& now.get(Calendar.MONTH) == getMonth();
		int w = getWidth() / 7;
		int h = getHeight() / 6;
		// Cleared so that a cell from another month never stays marked as today.
		today = null;
		for (int i = 0; i < cells.length; i++) {
			// With lead 3 and a 31-day previous month, i = 0 gives day -2, which becomes 29 with
			// offset -1. i = 3 gives day 1.
			int day = i - lead + 1;
			int offset = 0;
			if (day < 1) {
				day += daysBefore;
				offset = -1;
			} else if (day > days) {
				day -= days;
				offset = 1;
			}
			int left = (i % 7) * w;
			int top = (i / 7) * h;
			cells[i] = new CalendarCell(day, offset, new Rect(left, top, left + w, top + h));
			if (current && offset == 0 && day == now.get(Calendar.DAY_OF_MONTH)) {
				today = cells[i];
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		refreshCells();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (CalendarCell cell : cells) {
			Rect r = cell.getBounds();
			paint.setStyle(Paint.Style.FILL);
			// dayStates is read at dayOfMonth - 1, so it needs an entry for every day of the shown
			// month.
			if (cell.monthOffset == 0 && dayStates[cell.dayOfMonth - 1] > 0) {
				paint.setColor(0xFF8BC34A);
				canvas.drawRect(r, paint);
			}
			if (cell == today) {
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(3);
				paint.setColor(0xFFFF8800);
				canvas.drawRect(r.left + 2, r.top + 2, r.right - 2, r.bottom - 2, paint);
				paint.setStyle(Paint.Style.FILL);
			}
			paint.setColor(cell.monthOffset == 0 ? Color.BLACK : Color.LTGRAY);
			paint.setTextSize(r.height() * 0.4f);
			// Subtracting half of ascent plus descent moves the baseline so the digits sit centred
			// in the cell.
			canvas.drawText(String.valueOf(cell.dayOfMonth), r.centerX(),
					r.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
		}
		// Drawn last, so it covers every cell. It draws nothing until its bounds are set.
		selectionDrawable.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			for (CalendarCell cell : cells) {
				if (cell.getBounds().contains((int) event.getX(), (int) event.getY())) {
					// The listener must be set before the first touch arrives.
					listener.onTouch(cell);
					break;
				}
			}
		}
		// Returning true for every event keeps the rest of the gesture coming to this view.
		return true;
	}
}
