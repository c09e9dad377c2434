/*
 * Text helpers for decimal formatting, input checks with whole-string regular expressions, phone
 * masking and EditText length limits; every check returns false for null instead of throwing.
 */
package com.lu9.utils;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.Locale;

/**
 * 字符串工具类
 */
public class StringUtils {

	/** 保留两位小数, 小数点总是".", 可以再用Double.parseDouble解析 */
	public static String getDecimal(double value) {
		return String.format(Locale.US, "%.2f", value);
	}

	/** null或者只有空白都算空 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/** 手机号: 1开头的11位数字 */
	public static boolean isMobilePhoneNum(String num) {
		// matches must cover the whole string: "13812345678" passes, while the ten-digit
		// "1381234567" or a number with spaces fails.
		return num != null && num.matches("1\\d{10}");
	}

	/** 固定电话: 区号(0开头3-4位)加7-8位号码, 中间可以有"-" */
	public static boolean isTelePhoneNum(String num) {
		return num != null && num.matches("0\\d{2,3}-?\\d{7,8}");
	}

	/** 密码为6-16位数字或字母 */
	public static boolean isConformPswRegulation(String psw) {
		return psw != null && psw.matches("[A-Za-z0-9]{6,16}");
	}

	public static boolean checkEmail(String email) {
		return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	/** 名字是手机号时隐藏中间4位, 如138****5678; 其他名字原样返回 */
	public static String getEncryptionPhoneName(String name) {
		if (isMobilePhoneNum(name)) {
			// Example: "13812345678" keeps indexes 0 to 2 and everything from index 7, giving
			// 138****5678.
			return name.substring(0, 3) + "****" + name.substring(7);
		}
		return name;
	}

	/** 限制输入框最多能输入的字符数 */
	public static void inputCharacterNum(EditText editText, int limit) {
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(limit) });
	}
}
