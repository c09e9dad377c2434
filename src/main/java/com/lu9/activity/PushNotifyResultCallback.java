/*
 * Handles the result of the online notice sent for MainActivity; both outcomes are only logged, so
 * a failed notice is neither retried nor shown.
 */
package com.lu9.activity;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

class PushNotifyResultCallback implements NetResult {
	final MainActivity activity;

	PushNotifyResultCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void failResult(String msg) {
		LogUtils.e("上线通知发送失败!");
	}

	@Override
	public void successResult(String result, String ts) {
		LogUtils.e("上线通知发送成功!");
	}

}
