/*
 * Sends the verify-code result to FindPswActivity's handler, reusing one Message from the
 * constructor. Failure sends code 3 and success sends code 2 with the reply text. FindPswHandler
 * parses code 2 into the phone and token.
 */
package com.lu9.activity.aboutLogin;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;

	class ResetPswNetResult implements NetUtils.NetResult {
		final FindPswActivity activity;
		Message message;

		ResetPswNetResult(final FindPswActivity activity) {
			this.activity = activity;
			message = activity.handler.obtainMessage();
		}

		@Override
		public void failResult(String msg) {
			message.what = 3;
			LogUtils.i("--修改密码失败："+msg);
			message.obj = msg;
			activity.handler.sendMessage(message);

		}

		@Override
		public void successResult(String msg,String result) {
			message.what = 2;
			LogUtils.i("--psw_result received");
			message.obj = msg;
			activity.handler.sendMessage(message);

		}
	}
