/*
 * Runs SentenceRepository.postUtilityLog off the main thread. Execute it with user, user id, mac
 * and phone name, in that order.
 */
package com.obretia.app.dailysentence.net;

import android.os.AsyncTask;

public final class PostLogTask extends AsyncTask<String, Integer, Void>
{
    @Override
    protected final Void doInBackground(String[] params)
    {
        SentenceRepository.getInstance();
        SentenceRepository.postUtilityLog(params[0],
                params[1], params[2],
                params[3]);
        return null;
    }
}
