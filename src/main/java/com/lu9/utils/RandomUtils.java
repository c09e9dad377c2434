/*
 * Builds length random decimal digits from one shared Random; leading zeros can occur, and a
 * length of zero or less gives an empty string.
 */
package com.lu9.utils;

import java.util.Random;

/**
 * 随机字符串
 */
public class RandomUtils {

	private static final Random random = new Random();

	/** length位随机数字组成的字符串 */
	public static String generateNumString(int length) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}
}
