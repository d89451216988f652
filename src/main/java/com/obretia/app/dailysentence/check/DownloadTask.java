/*
 * Runs one HTTP download on a background thread and reports back on the main thread. onPreExecute
 * announces the start, doInBackground streams the first url's body into a file and publishes whole
 * percentages, and onProgressUpdate and onPostExecute hand those and the file to the callback.
 */
package com.obretia.app.dailysentence.check;

import android.os.AsyncTask;
import android.os.Environment;

import com.obretia.app.dailysentence.image2.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the url into a file of the same name on external storage, reporting the percentage
 * done. The callback gets the file, or null when the download failed.
 */
public final class DownloadTask extends AsyncTask<String, Integer, File> {

    private DownloadCallback callback;

    public DownloadTask(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onDownloadStart();
    }

    @Override
    protected File doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0])
                    .openConnection();
            int length = connection.getContentLength();
            InputStream input = connection.getInputStream();
            File file = new File(Environment.getExternalStorageDirectory(),
                    urls[0].substring(urls[0].lastIndexOf('/') + 1));
            OutputStream output = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long done = 0;
            int percent = 0;
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
                done += count;
                // Progress is sent only when the percentage rises, and never when the length is
                // unknown (0 or below). For example, with length 20000, 8192 bytes gives 40 and
                // 16384 gives 81. done is a long, so done * 100 cannot overflow.
                if (length > 0 && done * 100 / length > percent) {
                    percent = (int) (done * 100 / length);
                    publishProgress(percent);
                }
            }
            output.close();
            input.close();
            connection.disconnect();
            return file;
        } catch (Exception e) {
            Logger.logMessage(e.toString());
        }
        // Reached only after an exception, so onFinish receives null.
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        callback.onProgress(values[0]);
    }

    @Override
    protected void onPostExecute(File file) {
        callback.onFinish(file);
    }
}
