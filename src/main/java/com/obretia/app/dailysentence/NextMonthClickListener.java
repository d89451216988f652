/*
 * Moves the calendar forward one month unless that would pass the current month in
 * activity.calendar. After a move, it relabels the month button and calls refreshCalendar.
 */
package com.obretia.app.dailysentence;

import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

final class NextMonthClickListener implements View.OnClickListener {
    final SentenceHistroyActivity activity;

    NextMonthClickListener(SentenceHistroyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // An earlier year may always advance. In the current year only months before the current
        // one may advance, e.g. with current month index 2, index 1 moves to 2 but index 2 gets
        // the toast.
        if (activity.calendarView.getYear() < this.activity.calendar
                .get(Calendar.YEAR)) {
            activity.calendarView.nextMonth();
            activity.monthButton.setText(activity.calendarView.getYear() + "-"
                    + (activity.calendarView.getMonth() + 1));
            this.activity.refreshCalendar();
        }
        else if (activity.calendarView.getYear() == this.activity.calendar
                .get(Calendar.YEAR)) {
            if (activity.calendarView.getMonth() < this.activity.calendar
                    .get(Calendar.MONTH)) {
                activity.calendarView.nextMonth();
                activity.monthButton.setText(activity.calendarView.getYear() + "-"
                        + (activity.calendarView.getMonth() + 1));
                this.activity.refreshCalendar();
            }
            else if (this.activity.showTips) {
                Toast.makeText(this.activity, this.activity
                        .getString(R.string.month_not_reached),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
