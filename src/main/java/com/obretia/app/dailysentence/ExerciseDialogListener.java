/*
 * Handles the choice made in the gesture settings dialog: index 0 or 1 is stored through
 * setDoExcercise and logged as an analytics event, and then dialog 2 is removed.
 */
package com.obretia.app.dailysentence;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

final class ExerciseDialogListener implements android.content.DialogInterface.OnClickListener {
    final SettingActivity activity;

    ExerciseDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Any other index stores and logs nothing, yet the dialog is still removed below.
        switch (which) {
            case 0:
                activity.setDoExcercise(0);
                MobclickAgent.onEvent(activity, "手势设置", "拖动上词");
                break;

            case 1:
                activity.setDoExcercise(1);
                MobclickAgent.onEvent(activity, "手势设置", "单击上词");
                break;
        }
        activity.removeDialog(2);
    }
}
