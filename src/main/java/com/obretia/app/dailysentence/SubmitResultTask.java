/*
 * Background upload of a finished tile-click round. It sends the sentence id, user id, name, the
 * password run through AppUtils.md5Short, lastTickTime and params[0] to
 * SentenceFacade.updateSentence, then broadcasts actionFreshLearn. It returns null, as nothing is
 * posted back.
 */
package com.obretia.app.dailysentence;

import android.content.Intent;
import android.os.AsyncTask;

import com.obretia.app.dailysentence.net.SentenceFacade;
import com.obretia.app.dailysentence.image2.AppUtils;

final class SubmitResultTask extends AsyncTask<Integer, Integer, Void> {
    final PickTileClickActivity activity;

    SubmitResultTask(PickTileClickActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Void doInBackground(Integer[] params) {
        SentenceFacade.updateSentence(this.activity.sentence.getSid(),
                this.activity.getUserId(), this.activity.getUserName(),
                AppUtils.md5Short(this.activity.getPassword()),
                this.activity.lastTickTime, params[0]);
        this.activity.sendBroadcast(new Intent(AppUtils.actionFreshLearn));
        return null;
    }
}
