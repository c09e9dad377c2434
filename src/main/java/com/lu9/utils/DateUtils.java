/*
 * Turns server timestamps in SERVER_FORMAT into display text or epoch-millisecond strings. parse
 * is the shared step, and each public method maps its null result to its own fallback. getTime
 * separately formats a remaining duration.
 */
package com.lu9.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 服务器时间的转换, 服务器的时间格式为"yyyy-MM-dd HH:mm:ss"
 */
public class DateUtils {

	private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";
	private static final String SHOW_FORMAT = "yyyy-MM-dd HH:mm";

	/** 解析服务器时间, 不能解析(包括null)时为null */
	private static Date parse(String serverDate) {
		try {
			// A null serverDate fails at trim and lands in the catch, as does any text that
			// doesn't match the pattern, so both give null.
			return new SimpleDateFormat(SERVER_FORMAT, Locale.US).parse(serverDate.trim());
		} catch (Exception e) {
			LogUtils.e("时间解析失败:" + serverDate);
			return null;
		}
	}

	/** 服务器时间转成显示的时间, 不能解析时原样返回 */
	public static String getLu9Time(String serverDate) {
		Date date = parse(serverDate);
		if (date == null) {
			return serverDate == null ? "" : serverDate;
		}
		return new SimpleDateFormat(SHOW_FORMAT, Locale.US).format(date);
	}

	/** 服务器时间转成毫秒数的字符串, 不能解析时为"0" */
	public static String getLu9TimeStr(String serverDate) {
		Date date = parse(serverDate);
		return date == null ? "0" : String.valueOf(date.getTime());
	}

	/**
	 * 倒计时文字, 如"1天02时03分04秒"
	 * 
	 * @param time
	 *            剩余毫秒数, 负数按0算
	 * @param mode
	 *            -1: 天时分秒都显示(应用里只用这一种)
	 */
	public static String getTime(long time, int mode) {
		// Example: 93784000 ms is 93784 s, which is 1 day; the remainder 7384 s is 2 hours, 93784
		// % 3600 = 184 s is 3 minutes, and 184 % 60 leaves 4 seconds, giving "1天02时03分04秒".
		long seconds = Math.max(time, 0) / 1000;
		long day = seconds / (24 * 3600);
		long hour = seconds % (24 * 3600) / 3600;
		long minute = seconds % 3600 / 60;
		long second = seconds % 60;
		return String.format(Locale.US, "%d天%02d时%02d分%02d秒", day, hour, minute, second);
	}
}
