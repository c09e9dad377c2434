/*
 * Turns the safe-code check result into a handler message: what 3 on success, what 4 on failure.
 */
package com.lu9.activity.order;

import android.os.Message;

import com.lu9.utils.NetUtils.NetResult;

/**
 * 检查安全码的回调函数
 *
 */
class JiFenSafeCodeCheckCallback implements NetResult {

	Message msg;

	final OrderUseJiFenActivity activity;

	JiFenSafeCodeCheckCallback(OrderUseJiFenActivity activity) {
		this.activity = activity;
		// The Message is obtained once here and sent by whichever result arrives, so each instance
		// serves one check.
		msg = activity.mHandler.obtainMessage();
	}

	@Override
	public void failResult(String failMsg) {
		msg.what = 4;
		activity.mHandler.sendMessage(msg);
	}

	@Override
	public void successResult(String result, String succssMsg) {
		msg.what = 3;
		activity.mHandler.sendMessage(msg);
	}

}
