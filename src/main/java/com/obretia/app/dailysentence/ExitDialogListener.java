/*
 * Dialog button handler that quits the app: it closes the dialog, calls the activity's
 * clearAllActivity, then kills the process running the app.
 */
package com.obretia.app.dailysentence;

import android.content.DialogInterface;

/**
 *
 * 退出应用
 */
final class ExitDialogListener implements DialogInterface.OnClickListener {
    final MainTabActivity activity;

    ExitDialogListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.clearAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
