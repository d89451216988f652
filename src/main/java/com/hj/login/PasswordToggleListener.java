/*
 * Flips the password field between shown and masked text on each click, keeping
 * activity.passwordHidden and the toggle button's background in step with the current state.
 */
package com.hj.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

final class PasswordToggleListener implements View.OnClickListener {
	final AllLoginActivity activity;

	PasswordToggleListener(AllLoginActivity allLoginActivity) {
		this.activity=allLoginActivity;
	}

	@Override
	public final void onClick(View v) {
		// When the text is hidden, HideReturnsTransformationMethod reveals it and the button shows
		// hnon. Otherwise, PasswordTransformationMethod masks it again and the button shows hhide.
		if (activity.passwordHidden) {
			activity.passwordInput
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
			activity.passwordHidden = false;
			activity.passwordToggleButton.setBackgroundResource(R.drawable.hnon);
		} else {
			activity.passwordInput
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
			activity.passwordHidden = true;
			activity.passwordToggleButton.setBackgroundResource(R.drawable.hhide);
		}
	}
}
