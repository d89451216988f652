/*
 * Click handler that dismisses calendarPopup and then calls onPopupDismissed, but only when the
 * popup exists and is showing. Otherwise the click is ignored, so a repeated click does not call
 * onPopupDismissed again.
 */
package com.obretia.app.dailysentence;

import android.view.View;

final class PopupDismissListener implements View.OnClickListener {
    final SentenceHistroyActivity activity;

    PopupDismissListener(SentenceHistroyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.calendarPopup != null
                && this.activity.calendarPopup.isShowing()) {
            this.activity.calendarPopup.dismiss();
            SentenceHistroyActivity.onPopupDismissed(this.activity);
        }
    }
}
