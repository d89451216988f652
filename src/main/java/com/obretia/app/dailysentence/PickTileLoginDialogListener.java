/*
 * Dialog button listener that opens the login activity from the tile activity through an explicit
 * intent. The dialog, the button index and every other argument are ignored.
 */
package com.obretia.app.dailysentence;

import android.content.DialogInterface;
import android.content.Intent;

final class PickTileLoginDialogListener implements android.content.DialogInterface.OnClickListener {
    final PickTileActivity activity;

    PickTileLoginDialogListener(PickTileActivity picktileactivity)
    {
        super();
        activity = picktileactivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent();
        intent.setClass(activity, com.hj.login.AllLoginActivity.class);
        activity.startActivity(intent);
    }
}
