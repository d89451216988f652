/*
 * Fetches update information for one app name on AsyncTask's worker thread, then on the main
 * thread logs and passes the resulting map to the listener given at construction. A null listener
 * is allowed; the result is then simply dropped.
 */
package com.obretia.app.dailysentence.check;

import android.os.AsyncTask;

import com.obretia.app.dailysentence.net.SentenceRepository;
import com.obretia.app.dailysentence.image2.Logger;

import java.util.HashMap;

/**
 * 列表更新检查异步任务
 */
public final class CheckTask extends AsyncTask<String, Integer, HashMap<String, String>> {

    private CheckListener listener;

    public CheckTask(CheckListener listener) {
        this.listener = listener;
    }

    /**
     * Only the first argument is read, so callers must pass the app name first.
     */
    @Override
    protected HashMap<String, String> doInBackground(String... appNames) {
        SentenceRepository.getInstance();
        HashMap<String, String> updateInfo = SentenceRepository.getUpdateInfo(appNames[0]);
        return updateInfo;
    }

    @Override
    protected void onPostExecute(HashMap<String, String> result) {
        Logger.logWithTag("=========================", "check ok");
        
        if (listener != null) {
            listener.onCheckComplete(result);
        }
        super.onPostExecute(result);
    }
}
