/*
 * Positive-button listener for the settings login prompt; it opens the login activity from the
 * settings activity that SettingItemClickListener holds.
 */
package com.obretia.app.dailysentence;

import android.content.DialogInterface;
import android.content.Intent;

import com.hj.login.AllLoginActivity;

final class LoginDialogConfirmListener implements android.content.DialogInterface.OnClickListener {
    final SettingItemClickListener parent;

    LoginDialogConfirmListener(SettingItemClickListener parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // An intent with an explicit class targets that activity directly, with no action or
        // extras.
        Intent intent = new Intent();
        intent.setClass(parent.activity, AllLoginActivity.class);

        parent.activity.startActivity(intent);//先登录
    }
}
