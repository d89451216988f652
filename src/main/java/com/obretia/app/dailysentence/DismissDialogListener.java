/*
 * Dialog button handler that closes the clicked dialog and nothing more; onClick does not use the
 * stored activity.
 */
package com.obretia.app.dailysentence;

import android.content.DialogInterface;

/**
 *
 * 关闭对话框
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {
    final MainTabActivity activity;

    DismissDialogListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
