/*
 * Worker job that fetches the month's day statuses for the user id, languages and yearMonth. It
 * copies them into calendarView.dayStates index by index, which needs dayStates at least as long,
 * then sends STOP to messageHandler so the view work runs on the handler's thread. A null result
 * sends nothing.
 */
package com.obretia.app.dailysentence;

import android.os.Message;

import com.obretia.app.dailysentence.net.SentenceRepository;

final class LoadSentencesRunnable implements Runnable {
    final SentenceHistroyActivity activity;

    LoadSentencesRunnable(SentenceHistroyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.dayStatus = SentenceRepository.getInstance()
                .getMonthStatus(this.activity.getUserId() + "",
                        this.activity.getLangs(), this.activity.yearMonth);
        if (this.activity.dayStatus != null) {
            for (int i = 0; i < this.activity.dayStatus.length; i++) {
                activity.calendarView.dayStates[i] = this.activity.dayStatus[i];
            }
            Message message = new Message();
            message.what = SentenceHistroyActivity.STOP;
            this.activity.messageHandler.sendMessage(message);
        }
    }
}
