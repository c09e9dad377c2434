/*
 * Hashes the UTF-8 bytes of text with MD5 into 32 lowercase hex digits; any failure, null text
 * included, is logged and gives an empty string.
 */
package com.lu9.utils;

import java.security.MessageDigest;

/**
 * MD5加密
 */
public class MD5Utils {

	/** 字符串(UTF-8)的MD5, 32位小写十六进制 */
	public static String encode(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// The mask turns the signed byte into 0 to 255, so byte -1 prints as ff and not as
				// a negative number.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			LogUtils.e(e);
			return "";
		}
	}
}
