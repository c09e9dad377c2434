/*
 * Sends the safe-code change result to the activity's SafeCodeHandler: success as what 0 with the
 * response, failure as what 1 with the error text. Messages come from obtainMessage, so they are
 * reused from the handler's pool, and the display work runs on the handler's thread.
 */
package com.lu9.activity;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

class SafeCodeResultCallback implements NetResult {
	final ModdifySafeCodeActivity activity;

	SafeCodeResultCallback(ModdifySafeCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void failResult(String msg) {

		LogUtils.i("--failMsg_safeCode:" + msg);
		Message message = activity.handler.obtainMessage();
		message.obj = msg;
		message.what = 1;
		activity.handler.sendMessage(message);
	}

	@Override
	public void successResult(String result, String ts) {
		LogUtils.i("--successResult_safeCode:" + result);
		Message message = activity.handler.obtainMessage();
		message.what = 0;
		message.obj = result;
		activity.handler.sendMessage(message);
	}

}
