/*
 * Returns a cached image by name, or downloads it into the shared cache directory through an
 * ImageDownloadTask built from a sharded URL. A newer request cancels a download that is still
 * running. The file and task fields are shared across calls.
 */
package com.obretia.app.dailysentence.image;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.obretia.app.dailysentence.config.AppConfig;
import com.obretia.app.dailysentence.image2.Logger;

import java.io.File;
import java.io.IOException;

public final class ImageLoader {
	private static ImageLoader instance = null;
	private ImageDownloadTask downloadTask;
	private File imageFile = null;
	private File tempFile = null;

	public ImageLoader() {
		File dir = new File(AppConfig.sentenceCacheDir);
		if (!dir.exists())
			dir.mkdir();
	}

	public static ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}

		return instance;
	}

	public final void loadImage(ImageLoadListener listener,
			String name) {
		try {
			this.imageFile = new File(AppConfig.sentenceCacheDir + "/"
					+ name + ".hjpng");

			// A cached .hjpng file is decoded and reported at once on the calling thread, without
			// startImageLoad.
			if (!this.imageFile.exists()) {
				this.tempFile = new File(AppConfig.sentenceCacheDir + "/",
						name + ".hjtemp");

				if (this.tempFile.exists()) {
					this.tempFile.delete();
				}
				this.tempFile.createNewFile();
				try {
					if ((this.downloadTask != null)
							&& (this.downloadTask.getStatus() == AsyncTask.Status.RUNNING)) {
						this.downloadTask.cancel(true);
					}
					this.downloadTask = new ImageDownloadTask(
							listener, this.imageFile,
							this.tempFile);

					// the image path is sharded by the last four characters of the name
					int size = name.length();
					// For example, name "ab1234" gives outerDir "12" and innerDir "34", so the URL path is
					// /12/34/ab1234.jpg.
					String innerDir = name.substring(size - 2, size);
					// With fewer than four characters in name, substring throws here or just
					// above. The catch below logs it and the listener hears nothing.
					String outerDir = name.substring(size - 4, size - 2);
					String url = "http://img.example/f200/" + outerDir + "/"
							+ innerDir + "/" + name + ".jpg";

					this.downloadTask.execute(new String[] { url });
				} catch (Exception e) {
					Logger.logMessage("Get Icon" + e.getMessage());
				}
			} else {
				listener.loadImageComplete(BitmapFactory
						.decodeFile(this.imageFile.getAbsolutePath()));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
