/*
 * Runs on the UI thread after a chat-login error. It dismisses the progress dialog if one exists,
 * sets the hxLoginFailer preference and hides the loading page.
 */
package com.lu9.activity.aboutLogin;

import android.view.View;

import com.lu9.utils.LogUtils;
import com.lu9.utils.PrefUtils;

	/**
	 * 处理环信帐号登录失败：写入失败标记
	 * 
	 */
	class HxLoginFailRunnable implements Runnable {
		final HxLoginCallback loginCallback;

		/**
		 * Instantiates a new hx login fail runnable.
		 */
		HxLoginFailRunnable(final HxLoginCallback loginCallback) {
			this.loginCallback = loginCallback;
		}

		public void run() {

			// 去除加载对话框
			if (loginCallback.activity.progressDialog != null) {
				loginCallback.activity.progressDialog.dismiss();
			}

			LogUtils.e("环信登录错误!//写入错误标记");

			PrefUtils.putBoolean("hxLoginFailer", true);

			loginCallback.activity.loadingPage.setVisibility(View.GONE);

		}
	}
