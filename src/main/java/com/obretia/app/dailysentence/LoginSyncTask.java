/*
 * Background task that syncs sentence updates using the user's id, name and password, but only
 * when the network is available and the learn activity reports a logged-in user; it always returns
 * null.
 */
package com.obretia.app.dailysentence;

import android.os.AsyncTask;

import com.obretia.app.dailysentence.image2.AppUtils;
import com.obretia.app.dailysentence.history.SentenceDao;

final class LoginSyncTask extends AsyncTask {
    final LearnActivity activity;

    LoginSyncTask(LearnActivity activity) {
        this.activity = activity;
    }


    protected final Object doInBackground(Object params[]) {
        // When offline or logged out nothing is synced, and there is no onPostExecute, so the
        // result is never handed back.
        if (AppUtils.isNetworkAvailable() && activity.IsLogin()) {
            new SentenceDao(activity);
            SentenceDao.syncUpdates(activity.getUserId(), activity.getUserName(), activity.getPassword());
            SentenceDao.doNothing();
        }

        return null;
    }
}
