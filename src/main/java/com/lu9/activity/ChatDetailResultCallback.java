/*
 * Bridges the network result to the activity's handler. Each result string is logged and posted as
 * a message (what 1 for failure, 0 for success) so ChatDetailHandler applies it on the handler's
 * thread.
 */
package com.lu9.activity;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;

class ChatDetailResultCallback implements NetUtils.NetResult {

	final ChatDetailInfoActivity activity;

	ChatDetailResultCallback(ChatDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void failResult(String result) {
		LogUtils.i("--failMsg_ManagerData:" + result);
		// obtainMessage binds the message to the activity's handler, so sendMessage delivers it to
		// that handler.
		Message msg = activity.handler.obtainMessage();
		msg.what = 1;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}

	@Override
	public void successResult(String result, String msg) {

		LogUtils.i("--successResult_ManagerData:" + result);
		Message m = activity.handler.obtainMessage();
		m.what = 0;
		m.obj = result;
		activity.handler.sendMessage(m);
	}

}
