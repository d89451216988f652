/*
 * Hashes a string's default-charset bytes with MD5 and returns 16 hex characters of the digest.
 * Null or empty input, or any exception, gives null.
 */
package com.hj.login;

import java.security.MessageDigest;

public final class Md5Util {

	public static String md5(String str) {

		return md5Hex(str);
	}

	private static String md5Hex(String str) {

		String result = null;

		if (str == null || "".equals(str)) {
			return result;
		}

		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");

			digest.update(str.getBytes());

			byte[] buffer = digest.digest();

			StringBuffer sb = new StringBuffer("");

			int i = 0;
			for (int length = buffer.length; i < length; i++) {
				// Bytes are signed, so -1 becomes 255 and prints "ff". Values below 16 get a
				// leading zero, so 10 prints "0a", which keeps two characters per byte and 32 in
				// total.
				int byteValue = buffer[i];
				if (byteValue < 0) {
					byteValue += 256;
				}
				if (byteValue < 16) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(byteValue));
			}

			// 取32位十六进制摘要的中间16位
			result = sb.toString().substring(8, 24);
		} catch (Exception ex) {

			ex.printStackTrace();
		}

		return result;
	}
}
