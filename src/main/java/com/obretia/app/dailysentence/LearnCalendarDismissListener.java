/*
 * Click listener that dismisses the learn screen's calendar popup when it is showing and then
 * clears it through LearnActivity.clearCalendarPopup; if there is no popup, or it is hidden,
 * nothing happens.
 */
package com.obretia.app.dailysentence;

import android.view.View;

final class LearnCalendarDismissListener implements View.OnClickListener {
    final LearnActivity activity;

    LearnCalendarDismissListener(LearnActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if (activity.calendarPopup != null && activity.calendarPopup.isShowing()) {
            activity.calendarPopup.dismiss();
            LearnActivity.clearCalendarPopup(activity);
        }
    }
}
