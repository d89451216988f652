/*
 * Runnable for a tapped calendar cell. It sets the date button to the shown year and month. For a
 * day of the shown month that is not past today, it broadcasts a history-to-learn request with
 * year, month and day, which LearnBroadcastReceiver turns into a sentence load. A later day shows
 * a toast instead.
 */
package com.obretia.app.dailysentence;

import android.content.Intent;
import android.widget.Toast;

import com.obretia.app.dailysentence.image2.AppUtils;
import com.obretia.app.dailysentence.image2.Logger;
import com.obretia.app.dailysentence.view.CalendarCell;

final class LearnDaySelectRunnable implements Runnable {
    final LearnActivity activity;
    final CalendarCell cell;

    LearnDaySelectRunnable(LearnActivity activity, CalendarCell cell) {
        this.activity = activity;
        this.cell = cell;
    }

    public final void run() {
        // getMonth is treated as 0-based, so 1 is added: year 2012 with month 2 shows 2012-3.
        activity.dateButton.setText((new StringBuilder(String.valueOf(activity.calendarView.getYear()))).append("-").append(1 + activity.calendarView.getMonth()).toString());
        // Only cells with monthOffset 0 lead to a broadcast or a toast; other cells update only
        // the label.
        if (cell.monthOffset == 0) {
            // With no today cell, any day of the shown month is allowed; otherwise the day must
            // not be later than today's day of month.
            if (activity.calendarView.today == null) {
                Intent intent = new Intent();
                intent.putExtra("year", activity.calendarView.getYear());
                intent.putExtra("month", 1 + activity.calendarView.getMonth());
                intent.putExtra("day", cell.dayOfMonth);
                intent.setAction(AppUtils.actionHistoryToLearnBc);
                intent.putExtra("lang2change", activity.getLangs());
                activity.sendBroadcast(intent);
                Logger.logMessage("mView.mToday == null+Utils.historyToLearnBC------sendBroadcast");
            } else if (cell.dayOfMonth <= activity.calendarView.today.dayOfMonth) {
                Intent intent = new Intent();
                intent.putExtra("year", activity.calendarView.getYear());
                intent.putExtra("month", 1 + activity.calendarView.getMonth());
                intent.putExtra("day", cell.dayOfMonth);
                intent.setAction(AppUtils.actionHistoryToLearnBc);
                intent.putExtra("lang2change", activity.getLangs());
                activity.sendBroadcast(intent);
                Logger.logMessage("cell.mDayOfMonth <= mView.mToday.mDayOfMonth+Utils.historyToLearnBC------sendBroadcast");
            } else {
                Toast.makeText(activity, activity.getString(com.obretia.app.dailysentence.R.string.toast_future_day_unavailable), Toast.LENGTH_SHORT).show();
            }
        }
        // Removing itself clears any further posts of this same runnable that are still queued on
        // the handler.
        activity.handler.removeCallbacks(this);
    }
}
