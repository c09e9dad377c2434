/*
 * Reports the remark-change request to ModdifyRemarkActivity's handler. On failure it sends what
 * -2 with the error text. On success it first sets the User's nick to the activity's defaultName
 * and saves it through ChatUserIdHelper, then sends what -1.
 */
package com.lu9.activity;

import android.os.Message;

import com.lu9.activity.manager.chatui.domain.User;
import com.lu9.activity.manager.chatui.utils.ChatUserIdHelper;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

class ModifyRemarkResultCallback implements NetResult {
	final ModdifyRemarkActivity activity;
	Message message;
	final User user;

	ModifyRemarkResultCallback(ModdifyRemarkActivity activity, User user) {
		this.activity = activity;
		this.user = user;
		message = activity.mHandler.obtainMessage();
	}

	@Override
	public void failResult(String msg) {
		message.what = -2;
		message.obj = msg;
		activity.mHandler.sendMessage(message);
	}

	@Override
	public void successResult(String result, String ts) {
		LogUtils.e("修改昵称成功!");
		user.setNick(activity.defaultName);
		ChatUserIdHelper.saveUser(user);
		message.what = -1;
		activity.mHandler.sendMessage(message);
	}

}
