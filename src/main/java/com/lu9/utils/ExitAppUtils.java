/*
 * Keeps a registry of activities in a single eagerly created instance. Adding and deleting are
 * synchronized on that instance, and because the list allows duplicates, delActivity removes only
 * the first matching entry.
 */
package com.lu9.utils;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 打开着的Activity的登记表
 */
public class ExitAppUtils {

	private static final ExitAppUtils instance = new ExitAppUtils();

	private final List<Activity> activityList = new LinkedList<Activity>();

	private ExitAppUtils() {
	}

	public static ExitAppUtils getInstance() {
		return instance;
	}

	public synchronized void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public synchronized void delActivity(Activity activity) {
		activityList.remove(activity);
	}
}
