/*
 * Loads one Sentence on a background thread and reports to a LoadCallback. onPreExecute calls
 * startLoad on the UI thread, and doInBackground picks the source by argument count. onPostExecute
 * then passes the result, which may be null, to loadComplete. A null callback just skips both
 * notices.
 */
package com.obretia.app.dailysentence.net;

import android.os.AsyncTask;

import com.obretia.app.dailysentence.sentence.Sentence;

public final class SentenceLoadTask extends
        AsyncTask<String, Integer, Sentence>
{
    private LoadCallback listener;
    
    public SentenceLoadTask(LoadCallback callback)
    {
        this.listener = callback;
        return;
    }
    
    @Override
    protected final Sentence doInBackground(String[] params)
    {
        // Two arguments (user id, language) fetch with no date, which online means today's
        // sentence; three arguments add a date. Any other count loads a random stored sentence for
        // the language in params[0].
        if (params.length == 2)
            return SentenceRepository.getInstance().getSentence(
                    params[0], params[1], null);
        else if (params.length == 3)
            return SentenceRepository.getInstance().getSentence(
                    params[0], params[1], params[2]);
        else
        {
            SentenceRepository.getInstance();
            return SentenceRepository.loadLocalSentence(params[0]);
        }
    }
    
    @Override
    protected final void onCancelled()
    {
        super.onCancelled();
        return;
    }
    
    @Override
    protected final void onPostExecute(Sentence sentence)
    {
        if (this.listener != null)
            this.listener.loadComplete(sentence);
        return;
    }
    
    @Override
    public final void onPreExecute()
    {
        if (this.listener != null)
            this.listener.startLoad();
        return;
    }
    
    @Override
    protected final void onProgressUpdate(Integer[] values)
    {
        if (!isCancelled())
            super.onProgressUpdate(values);
        return;
    }
}
