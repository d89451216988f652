/*
 * Fetches one page of the user's sentence history in the background and merges it into the list on
 * the main thread. Either outcome ends the pull refresh and hides the progress and back-to-top
 * views. Failure shows the reload text. Success appends the page, deduplicates it, restores the
 * scroll position and notifies the adapter.
 */
package com.obretia.app.dailysentence;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.obretia.app.dailysentence.net.SentenceRepository;
import com.obretia.app.dailysentence.sentence.Sentence;

import java.util.List;

final class LoadHistoryTask
        extends AsyncTask<String, Integer, List<Sentence>> {
    final SentenceHistroyActivity activity;

    LoadHistoryTask(SentenceHistroyActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final List<Sentence> doInBackground(String[] params) {
        // params holds three strings. params[0] and params[2] go straight to getMySentences, while
        // params[1] is parsed as the int index, so parseInt throws if it is not numeric.
        int index = Integer.parseInt(params[1]);
        return SentenceRepository.getInstance().getMySentences(params[0],
                index, params[2]);
    }

    @Override
    protected final void onPostExecute(List<Sentence> sentences) {
        super.onPostExecute(sentences);
        this.activity.pullRefreshListView.onRefreshComplete();
        this.activity.loadingProgress.setVisibility(View.GONE);
        this.activity.backToTopButton.setVisibility(View.GONE);
        // A null list means the load failed; an empty list still takes the success path.
        if (sentences == null) {
            if (this.activity.showTips) {
                Toast.makeText(this.activity, R.string.load_failed,
                        Toast.LENGTH_SHORT).show();
            }
            this.activity.reloadTextView.setVisibility(View.VISIBLE);
        }
        else {
            this.activity.reloadTextView.setVisibility(View.GONE);
            // If the activity's loadTask is cancelled, the page is dropped, though the reload text
            // was already hidden above.
            if (this.activity.loadTask != null
                    && this.activity.loadTask.isCancelled()) {
                return;
            }
            this.activity.totalCount = SentenceRepository.totalCount;
            this.activity.items.addAll(sentences);
            SentenceHistroyActivity.removeDuplicateWithOrder(this.activity.items);
            this.activity.pullRefreshListView.setSelection(this.activity.lastVisibleIndex - 1);
            // Everything is loaded once items reach totalCount, e.g. 30 of 30. The toast shows
            // only while toastCount is 0 or 1, so at most twice until a later partial page calls
            // resetToastCount.
            if (this.activity.totalCount - this.activity.items.size() <= 0) {
                if (this.activity.lastVisibleIndex - 1 <= this.activity.visibleCount) {
                    this.activity.backToTopButton.setVisibility(View.GONE);
                }
                if (this.activity.showTips && this.activity.toastCount <= 1) {
                    Toast.makeText(this.activity, this.activity
                            .getString(R.string.history_loading_complete),
                            Toast.LENGTH_SHORT).show();
                    this.activity.toastCount = this.activity.toastCount + 1;
                }
            }
            else {
                SentenceHistroyActivity.resetToastCount(this.activity);
            }
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
