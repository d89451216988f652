/*
 * Handles the confirm button of the back-key exit prompt. It closes the dialog, finishes each
 * activity in AppUtils.activities and then the login activity, and finally kills the app's own
 * process.
 */
package com.hj.login;

import android.app.Activity;
import android.content.DialogInterface;

import com.obretia.app.dailysentence.image2.AppUtils;

final class ExitDialogListener implements DialogInterface.OnClickListener {
	
	final AllLoginActivity activity;

	ExitDialogListener(AllLoginActivity allLoginActivity) {
		this.activity=allLoginActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		for (Activity openActivity : AppUtils.activities) {
			openActivity.finish();
		}

		activity.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
