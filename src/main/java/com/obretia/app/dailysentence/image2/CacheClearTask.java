/*
 * Runnable that empties both image caches of its ImageLoader when run.
 */
package com.obretia.app.dailysentence.image2;

final class CacheClearTask implements Runnable {
	final ImageLoader loader;
	
	CacheClearTask(ImageLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public void run() {
		loader.clearCache();
	}
}
