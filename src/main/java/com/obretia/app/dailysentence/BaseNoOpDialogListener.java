/*
 * Dialog button listener whose onClick does nothing, so pressing the button only closes the dialog
 * as usual; the stored activity is never read.
 */
package com.obretia.app.dailysentence;

import android.content.DialogInterface;

final class BaseNoOpDialogListener implements android.content.DialogInterface.OnClickListener {

    BaseNoOpDialogListener(BaseActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
    }

    final BaseActivity activity;
}
