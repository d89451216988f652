/*
 * Callback pair for image loading: a start notice, then the Bitmap or null.
 */
package com.obretia.app.dailysentence.image;

import android.graphics.Bitmap;

public abstract interface ImageLoadListener {
	public abstract void startImageLoad();

	public abstract void loadImageComplete(Bitmap bitmap);
}
