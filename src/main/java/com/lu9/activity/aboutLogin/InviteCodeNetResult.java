/*
 * Passes the invite-code request result to ApplyInviteCodeActivity's handler. It obtains a fresh
 * Message for each callback. Failure sends code 1 with the text; success sends code 0 with no
 * payload.
 */
package com.lu9.activity.aboutLogin;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;

	class InviteCodeNetResult implements NetUtils.NetResult {
		final ApplyInviteCodeActivity activity;

		/**
		 * Instantiates a new invite code net result.
		 */
		InviteCodeNetResult(final ApplyInviteCodeActivity activity) {
			this.activity = activity;
		}

		@Override
		public void failResult(String msg) {
			Message message = activity.handler.obtainMessage();
			message.what = 1;
			message.obj = msg;
			activity.handler.sendMessage(message);
		}

		@Override
		public void successResult(String msg, String string) {
			LogUtils.e("successResult:" + msg);
            Message message = activity.handler.obtainMessage();
			message.what = 0;
			activity.handler.sendMessage(message);
		}

	}
