/*
 * Single-method callback that reports only whether a helper operation succeeded.
 */
package com.lu9.activity.manager.applib.controller;

public interface HelperCallback {
	void onResult(boolean success);

}
