/*
 * Base for tab-host screens. It sets the same window format and title-less style as BaseActivity,
 * and reads login and user data straight from the hj_userinfo preferences that onCreate opens into
 * prefs. Every getter needs onCreate to have run first, since prefs is null before that.
 */
package com.obretia.app.dailysentence;

import android.app.TabActivity;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;

public class BaseTabActivity extends TabActivity {
	private SharedPreferences prefs = null;

	protected Boolean IsLogin() {
		String status = prefs.getString("login_success", "");
		// Logged in means the stored login_success value ends with OK; a missing key gives the
		// empty string and so false.
		return status.endsWith("OK")?true:false;
	}
	
	protected String getDefaultLang(){
		return prefs.getString("currentlang","engish");
	}
	
	protected String getLang() {
		return prefs.getString("currentlang","");
	}

	protected String getPassword() {
		return prefs.getString("pwd", "");
	}

	protected int getUserId() {
		return prefs.getInt("userid", 0);
	}
	
	protected String getUserName() {
		return prefs.getString("name", "");
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = getSharedPreferences("hj_userinfo", MODE_PRIVATE);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
