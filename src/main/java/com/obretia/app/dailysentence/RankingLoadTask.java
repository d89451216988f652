/*
 * Loads the top rankings off the main thread and fills UserRankingActivity's list. The progress
 * bar is shown first and the repository is queried in the background with two string parameters.
 * Back on the main thread the bar is hidden; a null result shows a failure toast, and any other
 * result is stored in rankingItems and shown through a new RankingAdapter.
 */
package com.obretia.app.dailysentence;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.obretia.app.dailysentence.net.SentenceRepository;
import com.obretia.app.dailysentence.sentence.SentenceInfo;

import java.util.List;

final class RankingLoadTask extends AsyncTask {
    final com.obretia.app.dailysentence.UserRankingActivity activity;

    RankingLoadTask(com.obretia.app.dailysentence.UserRankingActivity activity) {
        this.activity = activity;
    }

    protected final Object doInBackground(Object args[]) {
        // The arguments must be a String array with at least two elements, so execute has to be
        // called that way.
        String params[] = (String[]) args;
        SentenceRepository.getInstance();
        return SentenceRepository.getTopSentences(params[0], params[1]);
    }

    protected final void onPostExecute(Object result) {
        List<SentenceInfo> rankings = (List<SentenceInfo>) result;
        super.onPostExecute(rankings);
        activity.progressBar.setVisibility(View.GONE);
        if (rankings == null) {
            Toast.makeText(activity, R.string.toast_data_loading_failed, Toast.LENGTH_SHORT).show();
        } else if (activity.rankingTask == null || !activity.rankingTask.isCancelled()) {
            activity.rankingItems = rankings;
            activity.listView.setAdapter(new RankingAdapter(activity));
        }
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
