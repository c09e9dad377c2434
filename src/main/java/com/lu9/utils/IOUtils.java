/*
 * Closes any Closeable without throwing: a failing close is only logged, so the call fits in
 * finally blocks.
 */
package com.lu9.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * IO流工具
 */
public class IOUtils {

	/** 安静地关闭, null时什么也不做 */
	public static void close(Closeable io) {
		if (io != null) {
			try {
				io.close();
			} catch (IOException e) {
				LogUtils.e(e);
			}
		}
	}
}
