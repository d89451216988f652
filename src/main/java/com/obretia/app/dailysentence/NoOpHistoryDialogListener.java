/*
 * Dialog button listener for the history screen whose onClick body is empty, so a click runs no
 * code of its own.
 */
package com.obretia.app.dailysentence;

import android.content.DialogInterface;

final class NoOpHistoryDialogListener implements DialogInterface.OnClickListener {
    final SentenceHistroyActivity activity;

    NoOpHistoryDialogListener(SentenceHistroyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
