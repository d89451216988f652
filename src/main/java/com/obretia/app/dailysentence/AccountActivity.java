/*
 * Shows the signed-in user's name on the account screen and handles its back and logout buttons.
 * Logout wipes the shared user-info preferences and the saved credentials, asks AppUtils to finish
 * the tracked activities, then opens the login screen.
 */
package com.obretia.app.dailysentence;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hj.login.AllLoginActivity;
import com.hj.login.LoginPrefs;
import com.umeng.analytics.MobclickAgent;

public class AccountActivity extends BaseActivity {
	public TextView other_account_name;
	public LinearLayout other_account_linearlayout;
	public ImageView other_account_logo;
	private TextView userNameView;
	
	public void back(View view) {
		this.finish();
	}
	
	/**
	 * The order matters: preferences are wiped and the tracked activities are finished before the
	 * login screen starts, and finish() then closes this one.
	 */
	public void logout(View view) {
		SharedPreferences.Editor editor = infos.edit();
		editor.clear();
		editor.commit();
		
		clearAllActivity();
		LoginPrefs.clearCredentials(this);
		Intent intent = new Intent(this, AllLoginActivity.class);
		startActivity(intent);
		finish();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.account);
		MobclickAgent.updateOnlineConfig(this);
		userNameView=(TextView)findViewById(R.id.tv_account);
		// Falls back to empty text when no user name is saved.
		userNameView.setText(getUserName()!=null ?getUserName():"");
	}
}
