/*
 * Shows URL images in ImageViews through two caches: this loader's LRU map of strong bitmaps and a
 * static soft-reference map, shared by all loaders, that takes what the LRU map evicts. On a miss
 * displayImage installs an AsyncDrawable tied to a new BitmapTask and starts it; on a hit it sets
 * the bitmap directly.
 */
package com.obretia.app.dailysentence.image2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class ImageLoader {
	static final ConcurrentHashMap<String, SoftReference<Bitmap>> softCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(5);
	final HashMap<String, Bitmap> memoryCache = new LruMemoryCache(this);

	private final Handler handler = new Handler();
	private final Runnable clearTask = new CacheClearTask(this);
	
	private Bitmap lookupBitmap(String key) {
		Bitmap bitmap;
		synchronized (memoryCache) {
			bitmap = memoryCache.get(key);
			if (bitmap != null) {
				// Re-putting makes the key the most recent, so it is evicted last.
				memoryCache.remove(key);
				memoryCache.put(key, bitmap);
				return bitmap;
			}
		}
		
		final SoftReference<Bitmap> bitmapReference = softCache.get(key);
		if (bitmapReference != null) {
			bitmap = bitmapReference.get();
			if (bitmap != null) {
				return bitmap;
			}
			// The bitmap was reclaimed, so the dead entry is dropped and the lookup misses.
			softCache.remove(key);
		}
		
		return null;
	}

	// 放入内存缓存
	static void addBitmapToCache(ImageLoader loader, String key, Bitmap bitmap) {
		if (bitmap != null) {
			synchronized (loader.memoryCache) {
				loader.memoryCache.put(key, bitmap);
			}
		}
	}
	
	static BitmapTask getBitmapTask(final ImageView imageView) {
		if (imageView != null) {
			final Drawable drawable = imageView.getDrawable();
			if (drawable instanceof AsyncDrawable) {
				final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
				return asyncDrawable.getTask();
			}
		}
		
		return null;
	}

	public void clearCache() {
		memoryCache.clear();
		softCache.clear();
	}
	
	public void displayImage(String url, ImageView imageView) {
		// Reposting on each call means both caches are cleared only after 10 seconds with no
		// displayImage call.
		handler.removeCallbacks(clearTask);
		handler.postDelayed(clearTask, 10000);
		
		Bitmap bitmap = lookupBitmap(url);
		
		if (bitmap == null) {
			BitmapTask task = new BitmapTask(this, imageView);
			imageView.setImageDrawable(new AsyncDrawable(task));
			task.execute(url);
		}
		else {
			final BitmapTask task = getBitmapTask(imageView);
			if (task != null) {
				final String oldUrl = task.url;
				// A task with no URL or another URL is cancelled; one already fetching this URL
				// keeps running.
				if (oldUrl == null || !oldUrl.equals(url)) {
					task.cancel(true);
				}
			}
			
			imageView.setImageBitmap(bitmap);
		}
	}
}
