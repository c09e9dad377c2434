/*
 * Handles the invite-code request result sent by InviteCodeNetResult. Code 0 shows the tip dialog
 * and code 1 shows the failure text as a toast; both hide the loading view.
 */
package com.lu9.activity.aboutLogin;

import android.os.Handler;
import android.os.Message;

import com.lu9.utils.UIUtils;

	class InviteCodeHandler extends Handler {
		final ApplyInviteCodeActivity activity;

		/**
		 * Instantiates a new invite code handler.
		 */
		InviteCodeHandler(final ApplyInviteCodeActivity activity) {
			this.activity = activity;
		}

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: {
				activity.showTipDialog();
				activity.setLoadingVisible(false);
			}
				break;
			case 1: {
				activity.setLoadingVisible(false);
				UIUtils.showToastSafe(((String) msg.obj));
			}
				break;
			default:
				break;
			}

		}

	}
