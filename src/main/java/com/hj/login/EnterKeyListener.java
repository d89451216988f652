package com.hj.login;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the password field runs the same checks and login as the button.
 */
final class EnterKeyListener implements View.OnKeyListener {
	
	final AllLoginActivity activity;

	EnterKeyListener(AllLoginActivity allLoginActivity) {
		this.activity=allLoginActivity;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// One press sends a down and an up event; only the down logs in.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			activity.loginButton.performClick();
		}
		// Returning false lets the field still handle the key itself.
		return false;
	}
}
