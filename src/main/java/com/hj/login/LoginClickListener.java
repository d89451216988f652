/*
 * Checks the typed account and password and, if they pass, starts a LoginTask. It also records the
 * account for autocompletion, whether or not the login later succeeds.
 */
package com.hj.login;

import android.view.View;
import android.widget.Toast;

final class LoginClickListener implements View.OnClickListener {
	final AllLoginActivity activity;

	LoginClickListener(AllLoginActivity allLoginActivity) {
		this.activity=allLoginActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.userName = activity.loginNameInput.getText().toString().trim();
		activity.password = activity.passwordInput.getText().toString().trim();
		// Checks run in order and keep the first failure: empty account, empty password, account
		// over 60 characters, then password over 60. For example, a 61-character account with an
		// empty password reports the empty password.
		boolean inputValid = false;
		if (activity.userName == null
				|| "".equals(activity.userName.trim())) {
			activity.errorMessage = activity.getString(R.string.hj_error_tips_account_cant_be_empty);
		} else if (activity.password == null
				|| "".equals(activity.password.trim())) {
			activity.errorMessage = activity.getString(R.string.hj_error_tips_password_cant_be_empty);
		} else if (activity.userName.length() > 60 || activity.userName.length() < 1) {
			activity.errorMessage = activity.getString(R.string.hj_error_tips_account_is_too_long);
		} else if (activity.password.length() > 60 || activity.password.length() < 1) {
			activity.errorMessage = activity.getString(R.string.hj_error_tips_password_is_too_long);
		} else {
			inputValid = true;
		}
		if (!inputValid) {
			Toast.makeText(activity, activity.errorMessage,
					Toast.LENGTH_SHORT).show();
		} else {
			// The String[] becomes the task's params array itself: index 0 is the name and index 1
			// the password.
			new LoginTask(activity).execute(new String[] { activity.userName,
					activity.password });

			LoginPrefs.saveAutoCompleteLogin(LoginPrefs.getAutoCompleteLogins(activity),
					activity.userName, activity);
		}
	}
}
