/*
 * Forwards the safe-code status reply to PersonalSetActivity's handler. A failure becomes message
 * 1 carrying the error text, and a success becomes message 0 carrying the raw JSON.
 * PersonalSetHandler parses that JSON on the handler's thread.
 */
package com.lu9.activity;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

class IsSetSafeCodeCallback implements NetResult {
	final PersonalSetActivity activity;

	IsSetSafeCodeCallback(PersonalSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void failResult(String failMsg) {
		
		LogUtils.i("--是否设置过安全码失败:"+failMsg);
		Message msg = activity.handler.obtainMessage();
		msg.what = 1;
		msg.obj = failMsg;
		activity.handler.sendMessage(msg);
	}

	@Override
	public void successResult(String result, String resultCode) {
		LogUtils.i("--successResult_isSetSafeCode:"+result);
		Message msg = activity.handler.obtainMessage();
		msg.what = 0;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
