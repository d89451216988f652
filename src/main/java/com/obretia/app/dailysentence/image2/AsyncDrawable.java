/*
 * Placeholder drawable tying an ImageView to the BitmapTask loading its image; the task is held
 * weakly, so getTask returns null once it is collected.
 */
package com.obretia.app.dailysentence.image2;

import android.graphics.drawable.ColorDrawable;

import java.lang.ref.WeakReference;

final class AsyncDrawable extends ColorDrawable {
	private final WeakReference taskRef;
	
	public AsyncDrawable(BitmapTask task) {
		super();
		
		taskRef = new WeakReference(task);
	}

	public BitmapTask getTask() {
		return (BitmapTask) taskRef.get();
	}
}
