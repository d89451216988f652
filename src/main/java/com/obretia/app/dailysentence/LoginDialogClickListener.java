/*
 * Dialog button handler that opens AllLoginActivity from the tile practice activity through an
 * explicit intent. It ignores which button was pressed and leaves the dialog untouched.
 */
package com.obretia.app.dailysentence;

import android.content.DialogInterface;
import android.content.Intent;

final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    final PickTileClickActivity activity;

    LoginDialogClickListener(PickTileClickActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(this.activity, com.hj.login.AllLoginActivity.class);
        this.activity.startActivity(intent);
    }
}
