package com.obretia.app.dailysentence.image2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Downloads and decodes one image for ImageLoader. The view is held weakly, and gets the bitmap
 * only while its AsyncDrawable still points to this task.
 */
final class BitmapTask extends AsyncTask<String, Void, Bitmap> {
	String url;
	private final ImageLoader loader;
	private final WeakReference<ImageView> imageViewRef;

	BitmapTask(ImageLoader loader, ImageView imageView) {
		this.loader = loader;
		this.imageViewRef = new WeakReference<ImageView>(imageView);
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		url = params[0];
		try {
			InputStream in = AppUtils.openStream(url);
			Bitmap bitmap = BitmapFactory.decodeStream(new SkipFullyInputStream(in));
			in.close();
			// The bitmap is cached before the view check, so it is kept even when no view shows
			// it.
			ImageLoader.addBitmapToCache(loader, url, bitmap);
			return bitmap;
		} catch (Exception e) {
			Logger.logMessage(e.toString());
		}
		return null;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		ImageView imageView = imageViewRef.get();
		// A reused view may now belong to a newer task, and setting this bitmap would show the
		// wrong image.
		if (imageView != null && ImageLoader.getBitmapTask(imageView) == this) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
