/*
 * Reads the app's own PackageInfo through the application context from UIUtils. Each getter turns
 * NameNotFoundException into a logged fallback, -1 for the code and "" for the name, so callers
 * never see the exception.
 */
package com.lu9.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用自身的版本信息
 */
public class PackageUtils {

	private static PackageInfo getPackageInfo() throws PackageManager.NameNotFoundException {
		Context context = UIUtils.getContext();
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
	}

	/** 版本号, 取不到时为-1 */
	@SuppressWarnings("deprecation")
	public static int getVersionCode() {
		try {
			return getPackageInfo().versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.e(e);
			return -1;
		}
	}

	/** 版本名, 取不到时为"" */
	public static String getVersionName() {
		try {
			return getPackageInfo().versionName;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.e(e);
			return "";
		}
	}
}
