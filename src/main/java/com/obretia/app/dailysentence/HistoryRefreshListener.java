/*
 * Pull-to-refresh callback that reloads the history through loadHistory, the same call
 * ReloadClickListener makes.
 */
package com.obretia.app.dailysentence;

import com.obretia.app.dailysentence.view.ReloadListener;

final class HistoryRefreshListener implements ReloadListener {
    final SentenceHistroyActivity activity;

    HistoryRefreshListener(SentenceHistroyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReload() {
        activity.loadHistory();
    }
}
