/*
 * Sends a registration-step result to RegisterActivity's handler, reusing the Message obtained in
 * the constructor. Failure sends code 1 with its text. Success sends code 0 with the second
 * argument; the first is only received.
 */
package com.lu9.activity.aboutLogin;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;

	class RegisterNetResult implements NetUtils.NetResult {
		final RegisterActivity activity;
		Message message;

		RegisterNetResult(final RegisterActivity activity) {
			this.activity = activity;
			message = activity.handler.obtainMessage();
		}

		@Override
		public void failResult(String msg) {
			LogUtils.e("访问网络失败的结果:" + msg);
			message.what = 1;
			message.obj = msg;
			activity.handler.sendMessage(message);

		}

		@Override
		public void successResult(String result,String msg) {
			LogUtils.e("访问网络成功的结果msg"+msg);

			message.what = 0;
			message.obj = msg;
			activity.handler.sendMessage(message);


		}
	}
