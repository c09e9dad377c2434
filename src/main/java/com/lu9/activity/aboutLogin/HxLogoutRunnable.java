/*
 * Runs on the UI thread when loading chat data fails after login. It dismisses any progress
 * dialog, logs out of the chat session and shows the login-failed toast.
 */
package com.lu9.activity.aboutLogin;

import com.lu9.R;
import com.lu9.activity.manager.chatui.ChatUIHelper;
import com.lu9.utils.UIUtils;

	class HxLogoutRunnable implements Runnable {
		final HxLoginCallback loginCallback;

		/**
		 * Instantiates a new hx logout runnable.
		 */
		 HxLogoutRunnable(final HxLoginCallback loginCallback) {
			this.loginCallback = loginCallback;
		}

		public void run() {
			// 关闭加载对话框，并退出环信登录
			if (loginCallback.activity.progressDialog != null) {
				loginCallback.activity.progressDialog.dismiss();
			}
			ChatUIHelper.getInstance().logout(true, null);
			UIUtils.showToastSafe(R.string.Login_failed);
		}
	}
