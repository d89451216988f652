/*
 * Opens RegisterActivity with request code 1. AllLoginActivity.onActivityResult takes a result
 * code of 1 with a "userName" extra and puts that name in the login field.
 */
package com.hj.login;

import android.content.Intent;
import android.view.View;

import com.obretia.app.dailysentence.RegisterActivity;

final class RegisterClickListener implements View.OnClickListener {
	
	final AllLoginActivity activity;

	RegisterClickListener(AllLoginActivity allLoginActivity) {
		this.activity=allLoginActivity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, RegisterActivity.class);
		activity.startActivityForResult(intent, 1);
	}
}
