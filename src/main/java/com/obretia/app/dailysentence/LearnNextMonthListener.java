/*
 * Click listener for the learn calendar's next-month control; it advances the calendar view and
 * relabels the date button only while the shown month is before the current one.
 */
package com.obretia.app.dailysentence;

import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

final class LearnNextMonthListener implements View.OnClickListener {
    final LearnActivity activity;

    LearnNextMonthListener(LearnActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // Moves forward only up to the current month; Calendar.MONTH is 0-based.
        // A calendar year past the current one does nothing.
        if (activity.calendarView.getYear() < activity.calendar.get(Calendar.YEAR)) {
            activity.calendarView.nextMonth();
            activity.dateButton.setText((new StringBuilder(String.valueOf(activity.calendarView.getYear()))).append("-").append(1 + activity.calendarView.getMonth()).toString());
        } else if (activity.calendarView.getYear() == activity.calendar.get(Calendar.YEAR)) {
            // Example: with the current month May (Calendar.MONTH 4) and the view on April (month
            // 3), the view moves to May; with the view on May, a toast says that future months are
            // unavailable.
            if (activity.calendarView.getMonth() < activity.calendar.get(Calendar.MONTH)) {
                activity.calendarView.nextMonth();
                activity.dateButton.setText((new StringBuilder(String.valueOf(activity.calendarView.getYear()))).append("-").append(1 + activity.calendarView.getMonth()).toString());
            } else {
                Toast.makeText(activity, activity.getString(com.obretia.app.dailysentence.R.string.toast_future_unavailable), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
