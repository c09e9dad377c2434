/*
 * Reads and writes typed values in one private SharedPreferences file named by PREF_NAME, fetched
 * again through the application context on every call. Getters return defValue when the key is
 * absent.
 */
package com.lu9.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置存储工具, 保存在应用的"config"配置文件中
 */
public class PrefUtils {

	private static final String PREF_NAME = "config";

	private static SharedPreferences getSp() {
		return UIUtils.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static String getString(String key, String defValue) {
		return getSp().getString(key, defValue);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return getSp().getBoolean(key, defValue);
	}

	public static int getInt(String key, int defValue) {
		return getSp().getInt(key, defValue);
	}

	public static long getLong(String key, long defValue) {
		return getSp().getLong(key, defValue);
	}

	public static void putString(String key, String value) {
		// commit writes to disk before returning, so every put blocks the calling thread; reading
		// a key back with a getter of another type throws ClassCastException.
		getSp().edit().putString(key, value).commit();
	}

	public static void putBoolean(String key, boolean value) {
		getSp().edit().putBoolean(key, value).commit();
	}

	public static void putInt(String key, int value) {
		getSp().edit().putInt(key, value).commit();
	}

	public static void putLong(String key, long value) {
		getSp().edit().putLong(key, value).commit();
	}
}
