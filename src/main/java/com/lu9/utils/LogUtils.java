/*
 * Writes to android.util.Log under the single TAG. String.valueOf makes a null message print as
 * "null" instead of failing.
 */
package com.lu9.utils;

import android.util.Log;

/**
 * 日志工具类, 所有日志都以"lu9"为标签输出
 */
public class LogUtils {

	/** 日志标签 */
	private static final String TAG = "lu9";

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	/** 输出异常及其堆栈 */
	public static void e(Throwable tr) {
		Log.e(TAG, String.valueOf(tr), tr);
	}
}
