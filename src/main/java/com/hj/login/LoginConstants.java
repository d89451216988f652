/*
 * Holds the registration page URL and the suffix that LoginPrefs passes to CryptoUtil as its
 * password key.
 */
package com.hj.login;

public final class LoginConstants {
	
	public static String registerUrl = "https://pass.login.example/signup/mobile/register.aspx?source=android_eday&lang=en";
	
	
	public static String emailSuffix = "@www.login.example";
	
}
