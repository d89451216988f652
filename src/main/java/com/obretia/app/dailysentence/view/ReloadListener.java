/*
 * Single-method callback; PullToRefreshListView calls onReload on a release past its threshold.
 */
package com.obretia.app.dailysentence.view;

public interface ReloadListener {
	public void onReload();
}
