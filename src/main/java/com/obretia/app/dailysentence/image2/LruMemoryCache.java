/*
 * Access-ordered map (the true in the constructor) holding at most ten bitmaps; when a put makes
 * it eleven, the least recently used entry moves into ImageLoader's shared soft-reference map and
 * is dropped.
 */
package com.obretia.app.dailysentence.image2;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

final class LruMemoryCache extends LinkedHashMap<String, Bitmap> {
	// 最大缓存10张
	private static final int MAX_CACHE_SIZE = 10;

	final ImageLoader loader;

	LruMemoryCache(ImageLoader loader) {
		super(5, 0.75F, true);
		this.loader = loader;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry eldest) {
		if (size() > MAX_CACHE_SIZE) {
			ImageLoader.softCache.put((String) eldest.getKey(),
					new SoftReference<Bitmap>((Bitmap) eldest.getValue()));
			return true;
		}

		return false;
	}
}
