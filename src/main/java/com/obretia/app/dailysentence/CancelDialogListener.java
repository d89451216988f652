/*
 * Click handler that only dismisses the dialog it belongs to; the stored activity is never read by
 * onClick.
 */
package com.obretia.app.dailysentence;

import android.content.DialogInterface;

/**
 *
 * 用于取消键监听
 */
final class CancelDialogListener implements DialogInterface.OnClickListener {
    final MainTabActivity activity;

    CancelDialogListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
