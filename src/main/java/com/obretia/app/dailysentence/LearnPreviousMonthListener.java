/*
 * Click listener for the previous-month control. It moves the calendar view back with no lower
 * limit and relabels the date button as year-month, adding one to the 0-based month.
 */
package com.obretia.app.dailysentence;

import android.view.View;

final class LearnPreviousMonthListener implements View.OnClickListener {
    final LearnActivity activity;

    LearnPreviousMonthListener(LearnActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.calendarView.previousMonth();
        activity.dateButton.setText((new StringBuilder(String.valueOf(activity.calendarView.getYear()))).append("-").append(1 + activity.calendarView.getMonth()).toString());
    }
}
