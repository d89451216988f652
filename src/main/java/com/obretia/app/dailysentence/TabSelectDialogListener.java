/*
 * Dialog button handler that moves the activity's pager to the page index given when the listener
 * was built.
 */
package com.obretia.app.dailysentence;

import android.content.DialogInterface;

/**
 *
 * 点击对话框后切换到指定页面
 */
final class TabSelectDialogListener implements DialogInterface.OnClickListener {
    final MainTabActivity activity;

    final int index;

    TabSelectDialogListener(MainTabActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // An index of -1 means there is no target page, so the click leaves the pager where it is.
        if (index != -1) {
            activity.viewPager.setCurrentItem(index);
        }
    }

}
