package com.obretia.app.dailysentence;

import android.view.View;
import android.widget.Toast;

final class LearnNextDayListener implements View.OnClickListener {
    final LearnActivity activity;

    LearnNextDayListener(LearnActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // Moves forward only up to the current month; get(1) is the year and get(2) the 0-based
        // month. A calendar year past the current one does nothing.
        if (activity.calendarView.getYear() < activity.calendar.get(1)) {
            activity.calendarView.nextMonth();
            activity.dateButton.setText((new StringBuilder(String.valueOf(activity.calendarView.getYear()))).append("-").append(1 + activity.calendarView.getMonth()).toString());
        } else if (activity.calendarView.getYear() == activity.calendar.get(1)) {
            if (activity.calendarView.getMonth() < activity.calendar.get(2)) {
                activity.calendarView.nextMonth();
                activity.dateButton.setText((new StringBuilder(String.valueOf(activity.calendarView.getYear()))).append("-").append(1 + activity.calendarView.getMonth()).toString());
            } else {
                Toast.makeText(activity, activity.getString(com.obretia.app.dailysentence.R.string.toast_future_unavailable), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
