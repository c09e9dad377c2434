/*
 * Posts the manager-list result to L_MyUserActivity's handler: the JSON body as what 2 on success,
 * or the error text as what 3 on failure. MyUserHandler then builds the list or the error page on
 * its own thread.
 */
package com.lu9.activity;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

class ManagerListResultCallback implements NetResult {
	final L_MyUserActivity activity;

	ManagerListResultCallback(L_MyUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void failResult(String msg) {
		Message message = new Message();
		message.obj = msg;
		message.what = 3;
		activity.handler.sendMessage(message);
	}

	@Override
	public void successResult(String result, String ts) {
		LogUtils.i("--successResult_bellow_manager:" + result);
		Message message = new Message();
		message.obj = result;
		message.what = 2;
		activity.handler.sendMessage(message);
	}

}
