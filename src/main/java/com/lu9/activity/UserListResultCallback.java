/*
 * Posts the all-users result to L_MyUserActivity's handler: the JSON body as what 0 on success, or
 * the error text as what 1 on failure. MyUserHandler then parses and shows the list, or shows the
 * retry page.
 */
package com.lu9.activity;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

class UserListResultCallback implements NetResult {
	final L_MyUserActivity activity;

	UserListResultCallback(L_MyUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void failResult(String msg) {
		Message message = new Message();
		message.obj = msg;
		message.what = 1;
		activity.handler.sendMessage(message);
	}

	@Override
	public void successResult(String result, String ts) {
		LogUtils.i("--successResult_user:" + result);
		Message message = new Message();
		message.obj = result;
		message.what = 0;
		activity.handler.sendMessage(message);
	}

}
