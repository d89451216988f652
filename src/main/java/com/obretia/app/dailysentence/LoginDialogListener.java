/*
 * Dialog button handler that opens the AllLoginActivity screen, using the held activity as the
 * starting context; this method does not dismiss the dialog.
 */
package com.obretia.app.dailysentence;

import android.content.DialogInterface;
import android.content.Intent;

import com.hj.login.AllLoginActivity;

/**
 *
 * 跳转到登录页面
 */
final class LoginDialogListener implements DialogInterface.OnClickListener {
    final MainTabActivity activity;

    LoginDialogListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(activity, AllLoginActivity.class);
        activity.startActivity(intent);
    }

}
