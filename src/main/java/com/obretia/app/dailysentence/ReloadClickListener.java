/*
 * Click handler for the reload text that retries the history load through the activity's
 * loadHistory.
 */
package com.obretia.app.dailysentence;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final SentenceHistroyActivity activity;

    ReloadClickListener(SentenceHistroyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.loadHistory();
    }
}
