/*
 * Lets a click end the login screen through the same path as a successful login,
 * finishLoginSuccess().
 */
package com.hj.login;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	
	final AllLoginActivity activity;

	CloseClickListener(AllLoginActivity allLoginActivity) {
		this.activity=allLoginActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finishLoginSuccess();
	}
}
