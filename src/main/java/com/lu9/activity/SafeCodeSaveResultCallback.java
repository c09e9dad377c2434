/*
 * Reports a safe-code save result to SetSafeCodeActivity's handler: what -2 on failure and -1 on
 * success.
 */
package com.lu9.activity;

import android.os.Message;

import com.lu9.utils.NetUtils;

/**
 * 安全码保存回调接口
 */
class SafeCodeSaveResultCallback implements NetUtils.NetResult {
	final SetSafeCodeActivity activity;
	Message message;

	SafeCodeSaveResultCallback(SetSafeCodeActivity activity2) {
		this.activity = activity2;
		// One Message is obtained here and sent by whichever result arrives, so an instance should
		// report a single result.
		message = activity.mHandler.obtainMessage();
	}

	@Override
	public void failResult(String result) {
		message.what = -2;
		activity.mHandler.sendMessage(message);
	}

	@Override
	public void successResult(String result, String tip) {
		message.what = -1;
		activity.mHandler.sendMessage(message);
	}
}
