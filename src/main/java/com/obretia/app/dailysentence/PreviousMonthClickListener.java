/*
 * Steps the calendar back one month with no lower limit, unlike the forward button. It then writes
 * the year and one-based month to the month button and calls refreshCalendar.
 */
package com.obretia.app.dailysentence;

import android.view.View;

final class PreviousMonthClickListener implements View.OnClickListener {
    final SentenceHistroyActivity activity;

    PreviousMonthClickListener(SentenceHistroyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.calendarView.previousMonth();
        activity.monthButton.setText(activity.calendarView.getYear() + "-"
                + (activity.calendarView.getMonth() + 1));
        this.activity.refreshCalendar();
    }
}
