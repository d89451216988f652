/*
 * Negative-button listener for the login prompt that SettingItemClickListener builds; it takes no
 * action, and the dialog closes with its default button handling.
 */
package com.obretia.app.dailysentence;

import android.content.DialogInterface;

final class LoginDialogCancelListener implements android.content.DialogInterface.OnClickListener {
    final SettingItemClickListener parent;

    LoginDialogCancelListener(SettingItemClickListener parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which) {
        //cancel
    }
}
