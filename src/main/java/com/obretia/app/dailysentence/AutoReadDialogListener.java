/*
 * Handles the choice made in the read-aloud settings dialog: it stores the chosen mode on the
 * setting activity, logs an analytics event for it, and then removes dialog 1.
 */
package com.obretia.app.dailysentence;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

final class AutoReadDialogListener implements android.content.DialogInterface.OnClickListener {
    final SettingActivity activity;

    AutoReadDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Only indexes 0, 1 and 2 store a mode; any other index stores and logs nothing, but the
        // dialog is still removed.
        switch (which) {
            case 0:
                activity.setAutoRead(0);
                MobclickAgent.onEvent(activity, "朗读设置", "手动点击朗读");
                break;

            case 1:
                activity.setAutoRead(1);
                MobclickAgent.onEvent(activity, "朗读设置", "总是自动朗读");
                break;

            case 2:
                activity.setAutoRead(2);
                MobclickAgent.onEvent(activity, "朗读设置", "初次学习自动朗读");
                break;
        }
        activity.removeDialog(1);
    }
}
