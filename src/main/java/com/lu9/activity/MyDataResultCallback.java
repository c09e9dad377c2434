/*
 * Forwards the profile data reply to MyDataActivity's handler. A failure is logged and sent as
 * message 1 with the error text; a success is logged and sent as message 0 with the raw JSON that
 * MyDataHandler parses.
 */
package com.lu9.activity;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

class MyDataResultCallback implements NetResult {
	final MyDataActivity activity;

	MyDataResultCallback(MyDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void failResult(String failMsg) {
		LogUtils.i("--failMsg_myData:"+failMsg);
		Message msg = activity.handler.obtainMessage();
		msg.what = 1;
		msg.obj = failMsg;
		activity.handler.sendMessage(msg);
	}

	@Override
	public void successResult(String result, String resultCode) {
		LogUtils.i("--successResult_myData:"+result);
		Message msg = activity.handler.obtainMessage();
		msg.what = 0;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
