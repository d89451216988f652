/*
 * Downloads one audio resource off the UI thread and reports it to an AudioLoadListener.
 * startAudioLoad runs before the work. download opens the first URL and hands the stream, the temp
 * file and the final file to AppUtils.writeStreamToFile. onPostExecute then passes the returned
 * path to loadAudioComplete, or null after any exception. A null listener gets nothing.
 */
package com.obretia.app.dailysentence.audio;

import android.os.AsyncTask;
import android.util.Log;

import com.obretia.app.dailysentence.image2.AppUtils;

import java.io.File;
import java.io.InputStream;

public final class AudioDownloadTask extends AsyncTask
{
  private AudioLoadListener listener;
  private File tempFile;
  private File audioFile;
  private InputStream input;

  public AudioDownloadTask(AudioLoadListener listener, File tempFile, File audioFile)
  {
    this.listener = listener;
    this.tempFile = tempFile;
    this.audioFile = audioFile;
  }

  /**
   * Only urls[0] is read; any further URLs are ignored.
   */
  private String download(String[] urls)
  {
    try {
    	input = AppUtils.openStream(urls[0]);
    	// writeStreamToFile closes the stream also when the write fails; a second close does nothing.
    	String path = AppUtils.writeStreamToFile(this.input,this.tempFile,this.audioFile);
    	this.input.close();
    	return path;
    }
    catch (Exception e)
    {
      Log.d("Download Resource Task", "" + e.getMessage());
    }
    return null;
  }

  protected final void onPostExecute(Object result) {
    if (this.listener != null)
      this.listener.loadAudioComplete((String) result);
  }

  protected final void onPreExecute() {
    super.onPreExecute();

    if (this.listener != null)
      this.listener.startAudioLoad();
  }

  /**
   * The cast is needed because the raw AsyncTask passes Object[].
   */
  protected final Object doInBackground(Object[] params) {
    return download((String[]) params);
  }

}
