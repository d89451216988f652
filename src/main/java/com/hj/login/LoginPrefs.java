/*
 * Stores login data in the private "hj_login_pre" SharedPreferences: the comma-separated
 * autocomplete list, user name, user id, an encrypted password, the remember flag and a
 * login-success marker. Every method first calls initPrefs, which opens the file once and caches
 * it in a static field shared by all callers. Writes use commit(), which saves synchronously.
 */
package com.hj.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.obretia.app.dailysentence.image2.Logger;

public final class LoginPrefs {
	
	private static SharedPreferences prefs;
	
	/**
	 * Appends the account to the stored list unless it is already there, ignoring case. With "amy"
	 * stored, "Bob" gives "amy,Bob", and a later "bob" leaves the list unchanged. An empty list is
	 * replaced by the account alone. The duplicate check re-reads the list from prefs rather than
	 * using savedAccounts.
	 */
	public static void saveAutoCompleteLogin(String savedAccounts,
			String account, Context context) {

		initPrefs(context);

		SharedPreferences.Editor prefsEditor = prefs.edit();
		StringBuffer stringBuffer = new StringBuffer(savedAccounts);

		if (savedAccounts == null || "".equals(savedAccounts)) {
			prefsEditor.putString("autoCompLogin", account);
			prefsEditor.commit();
			return;
		}

		if (stringBuffer.indexOf(",") != -1) {

			String[] userNameArray = LoginPrefs
					.getAutoCompleteLogins(context).split(",");

			if (userNameArray != null && userNameArray.length > 0) {
				for (String savedName : userNameArray) {
					if (savedName.equalsIgnoreCase(account)) {
						return;
					}
				}
			}

			stringBuffer.append(",").append(account);
			prefsEditor.putString("autoCompLogin", stringBuffer.toString());
			prefsEditor.commit();

		} else {
			if (!stringBuffer.toString().equalsIgnoreCase(account)) {
				stringBuffer.append(",").append(account);
				prefsEditor.putString("autoCompLogin", stringBuffer.toString());
				prefsEditor.commit();
			}
		}

	}
	
	public static String getAutoCompleteLogins(Context context) {
		initPrefs(context);
		return prefs.getString("autoCompLogin", "");
	}
	
	/**
	 * Writes name and id as given. A non-empty password is stored encrypted by CryptoUtil with
	 * LoginConstants.emailSuffix as key, or as "" if encryption throws. The remember flag is
	 * always set to true.
	 */
	public static void saveCredentials(String userName, String userId,
			String password, Context context) {

		initPrefs(context);

		SharedPreferences.Editor prefsEditor = prefs.edit();

		prefsEditor.putString("userName", userName);

		prefsEditor.putString("userID", userId);

		if (password != null && !"".equals(password)) {
			try {

				// 以 emailSuffix 为密钥加密后保存密码
				password = CryptoUtil.encrypt(
						password,
						LoginConstants.emailSuffix);

				prefsEditor.putString("userPwd", password);

			} catch (Exception ex) {
				Logger
						.logMessage("-----------------------加密密码出错！-----------------------------");
				prefsEditor.putString("userPwd", "");
			}
		} else {
			prefsEditor.putString("userPwd", "");
		}

		prefsEditor.putBoolean("isRem", true);

		prefsEditor.commit();
	}
	
	public static String getUserName(Context context) {
		initPrefs(context);
		return prefs.getString("userName", "");
	}
	
	/**
	 * Reverses saveCredentials' encryption. An empty stored value or a decryption failure both
	 * return "".
	 */
	public static String getSavedPassword(Context context) {

		initPrefs(context);

		String result = prefs.getString("userPwd", "");

		if (!"".equals(result)) {
			
			try {
				result = CryptoUtil.decrypt(
						result,
						LoginConstants.emailSuffix);
			} catch (Exception ex) {
				result = "";
			}
		}

		return result;
	}
	
	public static boolean isRemembered(Context context) {
		initPrefs(context);
		return prefs.getBoolean("isRem", false);
	}
	
	public static boolean isLoggedIn(Context context) {
		initPrefs(context);
		return prefs.contains("loginsucess")
				&& "OK".equals(prefs.getString("loginsucess", ""));
	}
	
	public static String getUserId(Context context) {
		initPrefs(context);
		return prefs.getString("userID", "");
	}
	
	/**
	 * Blanks name, id, password and the success marker, but keeps the remember flag and the
	 * autocomplete list.
	 */
	public static void clearCredentials(Context context) {
		initPrefs(context);
		
		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putString("userName", "");
		prefsEditor.putString("userID", "");
		prefsEditor.putString("userPwd", "");
		prefsEditor.putString("loginsucess", "");
		prefsEditor.commit();
	}
	
	public static void markLoginSuccess(Context context) {
		
		initPrefs(context);

		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putString("loginsucess", "OK");
		prefsEditor.commit();
	}
	
	private static void initPrefs(Context context) {
		if (prefs == null) {
			prefs = context.getSharedPreferences("hj_login_pre", Context.MODE_PRIVATE);
		}
	}
}
