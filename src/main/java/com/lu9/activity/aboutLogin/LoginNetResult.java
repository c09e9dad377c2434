/*
 * Sends the login request result to LoginActivity's handler, using one Message obtained in the
 * constructor. Failure sends code 4 with the text; success sends code 3 with the first argument,
 * which LoginHandler parses as the login reply.
 */
package com.lu9.activity.aboutLogin;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;

	class LoginNetResult implements NetUtils.NetResult {
		final LoginActivity activity;
		Message message;

		LoginNetResult(final LoginActivity activity) {
			this.activity = activity;
			message = activity.handler.obtainMessage();
		}

		@Override
		public void failResult(String msg) {
			message.what = 4;
			message.obj = msg;
			activity.handler.sendMessage(message);
			LogUtils.e("访问网络失败的结果:" + msg);

		}

		@Override
		public void successResult(String msg,String result) {

			LogUtils.e("successResult:"+msg);
			message.what = 3;
			message.obj = msg;
			activity.handler.sendMessage(message);
			LogUtils.e("访问网络成功的结果:" + msg);
		}

	}
