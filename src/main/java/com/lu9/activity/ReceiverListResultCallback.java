/*
 * Forwards the outcome of the address-list request to the activity's handler as a message, so
 * ReceiverListHandler updates the views on the handler's thread: what 0 carries the reply body and
 * what 1 the failure text.
 */
package com.lu9.activity;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

class ReceiverListResultCallback implements NetResult {
	final ReceiverListActivity activity;

	ReceiverListResultCallback(ReceiverListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void failResult(String failMessage) {
		LogUtils.e("--获得数据失败：" + failMessage);
		Message msg = activity.handler.obtainMessage();
		msg.obj = failMessage;
		msg.what = 1;
		activity.handler.sendMessage(msg);
	}

	@Override
	public void successResult(String result, String URL) {
		Message msg = activity.handler.obtainMessage();
		msg.obj = result;
		msg.what = 0;
		activity.handler.sendMessage(msg);
	}

}
