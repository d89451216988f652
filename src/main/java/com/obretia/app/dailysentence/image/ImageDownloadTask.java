/*
 * Fetches one image over HTTP off the UI thread, writes it to the cache through
 * AppUtils.writeStreamReplacing and decodes the written file into a Bitmap for an
 * ImageLoadListener. startImageLoad runs before the work and loadImageComplete after it.
 * loadImageComplete receives null when any step throws or the file cannot be decoded.
 */
package com.obretia.app.dailysentence.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.obretia.app.dailysentence.image2.AppUtils;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ImageDownloadTask extends AsyncTask {
	private ImageLoadListener listener;
	private File imageFile;
	private InputStream input;
	private File tempFile;

	/**
	 * Unlike AudioDownloadTask, the final file comes before the temp file here.
	 */
	public ImageDownloadTask(ImageLoadListener listener,
			File imageFile, File tempFile) {
		this.listener = listener;
		this.imageFile = imageFile;
		this.tempFile = tempFile;
	}

	private Bitmap downloadBitmap(String[] urls) {
		HttpURLConnection connection = null;
		try {
			URL url = new URL(urls[0]);

			connection = (HttpURLConnection) url
					.openConnection();

			this.input = connection.getInputStream();

			AppUtils.writeStreamReplacing(this.input, this.imageFile,
					this.tempFile);

			// The Bitmap is decoded from the written file, not from the stream, so it matches what
			// is now cached.
			Bitmap bitmap = BitmapFactory.decodeFile(this.imageFile
					.getAbsolutePath());

			this.input.close();
			connection.disconnect();
			return bitmap;
		} catch (Exception e) {
			Log.d("Download Resource Task", "" + e.getMessage());
			// connection is still null if the URL or openConnection fails, hence the check.
			if (connection != null)
				connection.disconnect();
		}

		return null;
	}

	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		if (this.listener != null)
			this.listener.loadImageComplete(bitmap);
	}

	public final void onPreExecute() {
		if (this.listener != null)
			this.listener.startImageLoad();
	}

	protected final void onCancelled() {
		super.onCancelled();
	}

	/**
	 * The cast is needed because the raw AsyncTask passes Object[].
	 */
	protected final Object doInBackground(Object[] params) {
		return downloadBitmap((String[]) params);
	}
}
