/*
 * Shared base for the app's screens. On creation it registers itself with AppUtils, opens the
 * hj_userinfo preferences into infos, and sets a 32-bit, dithered, title-less window. It also
 * reports pause and resume to MobclickAgent. Subclasses read the login state, user id, name and
 * password through LoginPrefs helpers, and can show toasts or a login prompt. onDestroy removes
 * the activity from AppUtils, so the add and remove calls stay paired over the activity's life.
 */
package com.obretia.app.dailysentence;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.hj.login.LoginPrefs;
import com.obretia.app.dailysentence.image2.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

public class BaseActivity extends Activity {
	public static final String HJ_USERINFO = "hj_userinfo";
	/**
	 * Opened in onCreate and null until then, so subclasses must not use it before calling
	 * super.onCreate.
	 */
	protected SharedPreferences infos = null;
	protected final Calendar today = Calendar.getInstance();

	public Boolean IsLogin() {
		return LoginPrefs.isLoggedIn(this);
	}

	protected void clearAllActivity() {
		AppUtils.finishAll();
	}
	
	protected String getLang() {
		return "cn";
	}

	protected String getLangs() {
		return getLang();
	}
	
	public String getLocalMacAddress() {
		WifiManager wifi = (WifiManager) this.getSystemService(WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}

	protected String getPassword() {	
		return LoginPrefs.getSavedPassword(this);
	}

	protected String getSystemInfo() {
		return Build.MODEL + " " + Build.VERSION.RELEASE;
	}

	/**
	 * The saved id comes back as a string; null or empty maps to 0, so 0 means no user, and "42"
	 * gives 42. A non-numeric string makes parseInt throw NumberFormatException.
	 */
	protected int getUserId() {		
		String userId = LoginPrefs.getUserId(this);
		
		if (userId == null || userId.length() <= 0)  {
			return 0;
		}
		
		return Integer.parseInt(userId);
	}

	protected String getUserName() {		
		return LoginPrefs.getUserName(this);
	}

	protected int getWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils.addActivity(this);
		AppUtils.appContext = this;
		infos = getSharedPreferences(HJ_USERINFO, MODE_PRIVATE);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
		// requestWindowFeature must run before setContentView; the subclasses here call
		// setContentView after super.onCreate, which keeps that order.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MobclickAgent.updateOnlineConfig(this);
	}

	protected void onDestroy() {
		super.onDestroy();
		AppUtils.removeActivity(this);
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

	/**
	 * Writes to the same hj_userinfo file that infos reads, under the currentlang key.
	 */
	protected void setLangs(String language) {
		SharedPreferences prefs = getSharedPreferences("hj_userinfo", MODE_PRIVATE);
		prefs.edit().putString("currentlang", language).commit();
	}

	/**
	 * Builds the dialog on getParent(), so this expects a hosting parent activity; the buttons are
	 * wired to AllLoginDialogClickListener and BaseNoOpDialogListener.
	 */
	protected void showLoginAlert() {

		AlertDialog.Builder dialog = new AlertDialog.Builder(getParent());

		dialog.setTitle(
				this.getString(R.string.baseactivity_alert_login))
				.setPositiveButton(
						this
								.getString(R.string.baseactivity_alert_gotologin),
						new AllLoginDialogClickListener(BaseActivity.this))
				.setNegativeButton(
						this.getString(R.string.baseactivity_alert_cancel),
						new BaseNoOpDialogListener(BaseActivity.this));

		dialog.create().show();

	}
	
	protected void showtoast(String info){
		Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
	}
}
