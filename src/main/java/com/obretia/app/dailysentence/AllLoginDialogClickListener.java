/*
 * Dialog button handler that opens AllLoginActivity from the held BaseActivity through an explicit
 * intent. It ignores which button was pressed and leaves the dialog itself untouched.
 */
package com.obretia.app.dailysentence;

import android.content.DialogInterface;
import android.content.Intent;

import com.hj.login.AllLoginActivity;

final class AllLoginDialogClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    AllLoginDialogClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(this.activity, AllLoginActivity.class);
        this.activity.startActivity(intent);
    }
}
