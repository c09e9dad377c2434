/*
 * Forwards the manager data reply to MyManagerActivity's handler. A failure is sent as message 1
 * with the error text, and a success as message 0 with the raw JSON, which MyManagerHandler
 * parses.
 */
package com.lu9.activity;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

class ManagerResultCallback implements NetResult {
	final MyManagerActivity activity;

	ManagerResultCallback(MyManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void failResult(String failMsg) {
		Message msg = new Message();
		msg.obj = failMsg;
		msg.what = 1;
		activity.handler.sendMessage(msg);
	}

	@Override
	public void successResult(String result, String resultCode) {
		LogUtils.i("--successResult<<:"+result);
		Message msg = activity.handler.obtainMessage();
		msg.what = 0;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
