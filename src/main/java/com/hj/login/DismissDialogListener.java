/*
 * Dialog button handler that only closes its dialog; AllLoginActivity uses it as the neutral
 * button of the back-key exit prompt.
 */
package com.hj.login;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	
	final AllLoginActivity activity;

	DismissDialogListener(AllLoginActivity allLoginActivity) {
		this.activity=allLoginActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
