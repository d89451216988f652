/*
 * Dialog button listener whose onClick ignores every argument, so the button only closes the
 * dialog; the stored activity is never read.
 */
package com.obretia.app.dailysentence;

import android.content.DialogInterface;

final class PickTileNoOpDialogListener implements android.content.DialogInterface.OnClickListener {
    final PickTileActivity activity;

    PickTileNoOpDialogListener(PickTileActivity picktileactivity)
    {
        super();
        activity = picktileactivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
    }
}
