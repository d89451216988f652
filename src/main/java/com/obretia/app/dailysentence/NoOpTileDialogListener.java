/*
 * Dialog button listener for the tile practice screen whose onClick body is empty, so a click runs
 * no code of its own.
 */
package com.obretia.app.dailysentence;

import android.content.DialogInterface;

final class NoOpTileDialogListener implements DialogInterface.OnClickListener {
    final PickTileClickActivity activity;

    NoOpTileDialogListener(PickTileClickActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
