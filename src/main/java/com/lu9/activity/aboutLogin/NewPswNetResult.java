/*
 * Sends the change-password result to NewsPswActivity's handler. It builds a new Message per call.
 * Code 1 means failure and code 0 means success, with the text as payload, as NewPswHandler
 * expects.
 */
package com.lu9.activity.aboutLogin;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;

	class NewPswNetResult implements NetUtils.NetResult {
		final NewsPswActivity activity;

		NewPswNetResult(final NewsPswActivity activity) {
			this.activity = activity;
		}

		@Override
		public void failResult(String msg) {
			Message message = new Message();
			message.what = 1;
			LogUtils.i("--修改密码失败："+msg);
			message.obj = msg;
			activity.handler.sendMessage(message);

		}

		@Override
		public void successResult(String msg,String result) {
			Message message = new Message();
			message.what = 0;
			LogUtils.i("--newpsw_result:" + msg);
			message.obj = msg;
			activity.handler.sendMessage(message);

		}
	}
