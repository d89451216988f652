/*
 * Collects, for subclasses, the preference file name and the key names used in it, such as pwd,
 * userid, autoread and currentlang. It adds no behaviour beyond BaseActivity.
 */
package com.obretia.app.dailysentence;

import android.os.Bundle;

public class LoginBaseActivity extends BaseActivity{

	public static final String HJ_USERINFO = "hj_userinfo";
	public static final String COUNTDOWN = "countdown";
	public static final String AUTODO = "autodo";
	public static final String AUTOREAD = "autoread";
	public static final String PASSWORD = "pwd";
	public static final String NAME = "name";
	public static final String USERID = "userid";
	public static final String LOGIN_SUCCESS = "login_success";
	public static final String CURRENTLANG = "currentlang";
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
