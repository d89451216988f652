package com.hj.login;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with a 128-bit key made from the MD5 digest of the key string; the cipher text is Base64.
 */
public final class CryptoUtil {

	/**
	 * The same key string always gives the same 16-byte MD5 key, so decrypt must get the exact
	 * string encrypt used.
	 */
	public static String encrypt(String text, String key) throws Exception {
		byte[] bytes = cipher(Cipher.ENCRYPT_MODE, key).doFinal(
				text.getBytes("UTF-8"));
		// NO_WRAP keeps the text on one line, and decrypt reads it with the same flag.
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	public static String decrypt(String text, String key) throws Exception {
		byte[] bytes = cipher(Cipher.DECRYPT_MODE, key).doFinal(
				Base64.decode(text, Base64.NO_WRAP));
		return new String(bytes, "UTF-8");
	}

	private static Cipher cipher(int mode, String key) throws Exception {
		byte[] keyBytes = MessageDigest.getInstance("MD5").digest(
				key.getBytes("UTF-8"));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(keyBytes, "AES"));
		return cipher;
	}
}
