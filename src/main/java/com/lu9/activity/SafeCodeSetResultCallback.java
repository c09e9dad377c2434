/*
 * Reports a safe-code set result to SetSafeCodeActivity's handler: what 1 with the failure text as
 * obj, or what 0 on success.
 */
package com.lu9.activity;

import android.os.Message;

import com.lu9.utils.NetUtils;

/**
 * 安全码设置结果回调接口
 */
class SafeCodeSetResultCallback implements NetUtils.NetResult {
	final SetSafeCodeActivity activity;
	Message message;

	SafeCodeSetResultCallback(SetSafeCodeActivity activity2) {
		this.activity = activity2;
		// One Message is obtained here and sent by whichever callback runs, so an instance should
		// report one result only.
		message = activity.mHandler.obtainMessage();
	}

	@Override
	public void failResult(String result) {
		message.what = 0x01;
		message.obj = result;
		activity.mHandler.sendMessage(message);
	}

	@Override
	public void successResult(String result, String tip) {
		message.what = 0;
		activity.mHandler.sendMessage(message);
	}
}
