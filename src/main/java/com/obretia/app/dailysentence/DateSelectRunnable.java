/*
 * Handles a tapped calendar day. It refreshes the month label, then either sends that date to the
 * learning screen or shows a toast when the day lies after today. Both sending branches first
 * broadcast actionMainTabForLearnBc, then actionHistoryToLearnBc with year, month, day and the
 * activity's languages.
 */
package com.obretia.app.dailysentence;

import android.content.Intent;
import android.widget.Toast;

import com.obretia.app.dailysentence.image2.AppUtils;
import com.obretia.app.dailysentence.view.CalendarCell;

final class DateSelectRunnable implements Runnable {
    final SentenceHistroyActivity activity;
    final CalendarCell dayCell;

    DateSelectRunnable(SentenceHistroyActivity activity,
            CalendarCell dayCell) {
        this.activity = activity;
        this.dayCell = dayCell;
    }

    @Override
    public final void run() {
        // The month from calendarView is shown plus one, and the same plus one is sent below, so a
        // value of 0 reads as 1.
        this.activity.monthButton.setText(activity.calendarView.getYear() + "-"
                + (activity.calendarView.getMonth() + 1));
        // Only cells with monthOffset 0 act; a cell with any other offset gets just the label
        // update.
        if (dayCell.monthOffset == 0) {
            // With no today cell, every day is sent. Otherwise only days up to today's dayOfMonth
            // are sent, e.g. today 15 allows days 1 to 15.
            if (activity.calendarView.today == null) {
                activity.sendBroadcast(new Intent()
                        .setAction(AppUtils.actionMainTabForLearnBc));
                Intent intent = new Intent();
                intent.putExtra("year", activity.calendarView.getYear());
                intent.putExtra("month", activity.calendarView.getMonth() + 1);
                intent.putExtra("day", dayCell.dayOfMonth);
                intent.setAction(AppUtils.actionHistoryToLearnBc);
                intent.putExtra("lang2change", activity.getLangs());
                activity.sendBroadcast(intent);
            }
            else if (dayCell.dayOfMonth <= activity.calendarView.today.dayOfMonth) {
                activity.sendBroadcast(new Intent()
                        .setAction(AppUtils.actionMainTabForLearnBc));
                Intent intent = new Intent();
                intent.putExtra("year", activity.calendarView.getYear());
                intent.putExtra("month", activity.calendarView.getMonth() + 1);
                intent.putExtra("day", dayCell.dayOfMonth);
                intent.setAction(AppUtils.actionHistoryToLearnBc);
                intent.putExtra("lang2change", activity.getLangs());
                activity.sendBroadcast(intent);
            }
            else if (activity.showTips) {
                Toast.makeText(activity, activity.getString(
                        R.string.today_not_reached), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
