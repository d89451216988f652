/*
 * Runs AllLoginActivity.login on a background thread while the progress dialog is shown. Back on
 * the UI thread, it turns the returned id into a toast or, on success, saves credentials and
 * finishes the login.
 */
package com.hj.login;

import android.os.AsyncTask;
import android.widget.Toast;

import com.obretia.app.dailysentence.image2.Logger;

public final class LoginTask extends AsyncTask {
	
	final AllLoginActivity activity;

	public LoginTask(AllLoginActivity allLoginActivity) {
		this.activity=allLoginActivity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		String[] user = (String[]) params;
        return activity.login(user[0], user[1]);
	}

	@Override
	protected final void onPostExecute(Object result) {
		// login() returns "0" for a rejected account and "-1" for an exception; any other string
		// is the user id. By now activity.userName holds the server's name, and the saved password
		// is the trimmed text as typed.
		String userId = (String) result;
		activity.progressDialog.dismiss();
		if ("0".equals(userId)) {
			Toast.makeText(
					activity,
					activity.getResources().getString(
							R.string.hj_login_account_password_mismatch),
					Toast.LENGTH_SHORT).show();
		} else if ("-1".equals(userId)) {
			Toast.makeText(activity,
					activity.getResources().getString(R.string.hj_login_error_msg),
					Toast.LENGTH_SHORT).show();
		} else {
			
			Logger.logMessage(activity.userName);
			
			LoginPrefs.saveCredentials(activity.userName, userId, activity.password, activity);
			
			activity.finishLoginSuccess();
		}
	}

	@Override
	protected final void onPreExecute() {
		activity.progressDialog.show();
	}
}
