/*
 * Click handler that scrolls the history list back to its first row and then hides
 * backToTopButton.
 */
package com.obretia.app.dailysentence;

import android.view.View;

final class BackToTopClickListener implements View.OnClickListener {
    final SentenceHistroyActivity activity;

    BackToTopClickListener(SentenceHistroyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.pullRefreshListView.setSelection(0);
        this.activity.backToTopButton.setVisibility(View.GONE);
    }
}
