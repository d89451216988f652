/*
 * Background upload for PickTileActivity's currentSentence. It sends the sid, user id, name, the
 * password run through AppUtils.md5Short, lastTickTime and params[0] to
 * SentenceFacade.updateSentence, then broadcasts actionFreshLearn so the learning view refreshes.
 */
package com.obretia.app.dailysentence;

import android.content.Intent;
import android.os.AsyncTask;

import com.obretia.app.dailysentence.net.SentenceFacade;
import com.obretia.app.dailysentence.image2.AppUtils;

final class UploadRecordTask extends AsyncTask<Integer, Integer, Void> {
    final PickTileActivity activity;

    UploadRecordTask(PickTileActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Void doInBackground(Integer[] params) {
        SentenceFacade.updateSentence(activity.currentSentence.getSid(),
                activity.getUserId(), activity.getUserName(),
                AppUtils.md5Short(activity.getPassword()),
                activity.lastTickTime, params[0]);
        activity.sendBroadcast(new Intent(AppUtils.actionFreshLearn));
        return null;
    }
}
