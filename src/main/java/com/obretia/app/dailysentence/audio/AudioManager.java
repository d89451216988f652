/*
 * Resolves a cached audio file by name, or starts a background download into the shared cache
 * directory when the file is missing. Each call reuses the same tempFile, audioFile and audioTask
 * fields, so a new request cancels a download still running from the previous one.
 */
package com.obretia.app.dailysentence.audio;

import android.os.AsyncTask;
import android.util.Log;

import com.obretia.app.dailysentence.config.AppConfig;

import java.io.File;
import java.io.IOException;

public final class AudioManager
{
  private static AudioManager instance = null;
  private static final String audioDir = AppConfig.sentenceCacheDir;
  private File tempFile = null;
  private File audioFile = null;
  private AudioDownloadTask audioTask;

  public AudioManager() {
    File dir = new File(audioDir);
    if (!dir.exists())
      dir.mkdir();
  }

  public static AudioManager getInstance()
  {
    if (instance == null) {
      instance = new AudioManager();
    }

    return instance;
  }

  public final void loadAudio(AudioLoadListener listener, String namePrefix, String nameSuffix, String url)
  {
    try
    {
      this.audioFile = new File(audioDir, namePrefix + nameSuffix + ".dat");

      // A cached .dat file is reported at once on the calling thread, without startAudioLoad.
      if (!this.audioFile.exists())
      {
        this.tempFile = new File(audioDir, namePrefix + nameSuffix + ".temp");

        // Any leftover temp file is removed so the download starts from an empty file.
        if (this.tempFile.exists()) {
          this.tempFile.delete();
        }
        this.tempFile.createNewFile();
        try
        {
          // A cancelled AsyncTask skips onPostExecute, so the earlier listener never gets
          // loadAudioComplete.
          if ((this.audioTask != null) && (this.audioTask.getStatus() == AsyncTask.Status.RUNNING)) {
            this.audioTask.cancel(true);
          }
          this.audioTask = new AudioDownloadTask(listener, this.tempFile, this.audioFile);
          this.audioTask.execute(new String[] { url });
        }
        catch (Exception e)
        {
          Log.d("Get Audio", "" + e.getMessage());
        }
      }
      else
      {
        listener.loadAudioComplete(this.audioFile.getAbsolutePath());
      }
    } catch (IOException e) {
      e.printStackTrace();
      // As a failed download does, the listener gets no path.
      listener.loadAudioComplete(null);
    }
  }
}
