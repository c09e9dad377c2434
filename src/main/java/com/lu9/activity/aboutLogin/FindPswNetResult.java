/*
 * Forwards the result of the send-code request to FindPswActivity's handler as code 0 on success
 * or code 1 on failure, with the message text as payload. The Message is obtained once, in the
 * constructor, and reused by whichever callback fires.
 */
package com.lu9.activity.aboutLogin;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;

	class FindPswNetResult implements NetUtils.NetResult {
		final FindPswActivity activity;
		Message message;

		FindPswNetResult(final FindPswActivity activity) {
			this.activity = activity;
			message = activity.handler.obtainMessage();
		}

		@Override
		public void failResult(String msg) {
			LogUtils.e("--failMsg_find:" + msg);
			message.what = 1;
			message.obj = msg;
			activity.handler.sendMessage(message);

		}

		@Override
		public void successResult(String msg,String result) {
			LogUtils.e("--successResult_find:" + msg);
			// 发送验证码成功
			message.what = 0;
			message.obj = msg;
			activity.handler.sendMessage(message);

		}
	}
