/*
 * Handles the outcome of the chat-server login, and acts only while the activity's loginPending
 * flag is true. On error it posts HxLoginFailRunnable and still enters the main screen. On success
 * it stores the credentials, loads conversations and contacts, and updates the nickname. It then
 * sends code 2 to LoginHandler, which enters the main screen.
 */
package com.lu9.activity.aboutLogin;

import android.os.Message;
import android.util.Log;
import android.view.View;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.lu9.base.BaseApplication;
import com.lu9.utils.PrefUtils;

	/**
	 * 环信帐号登录的回调函数
	 *
	 */
	class HxLoginCallback implements EMCallBack {

		final LoginActivity activity;
        final String username;
        final String password;

		/**
		 * Instantiates a new hx login callback.
		 */
		 HxLoginCallback(final LoginActivity activity,String username,String password) {
			this.activity = activity;
            this.username = username;
            this.password = password;
		}
		@Override
		public void onError(int arg0, String arg1) {
			if(activity.loginPending){

				// The fail runnable sets the hxLoginFailer preference to true; onSuccess resets it
				// to false.
				activity.runOnUiThread(new HxLoginFailRunnable(this));
				activity.enterMainActivity();
			}
		}

		@Override
		public void onProgress(int arg0, String arg1) {
			activity.loadingPage.setVisibility(View.VISIBLE);

		}

		@Override
		public void onSuccess() {
			if(activity.loginPending){
				BaseApplication.getInstance().setUserName(username);
				BaseApplication.getInstance().setPassword(password);

				// If loading conversations or contacts throws, the chat session is logged out and
				// the method returns before code 2 is sent.
				try {
					// 加载所有本地会话
					EMChatManager.getInstance().loadAllConversations();

					activity.initContacts();
				} catch (Exception e) {
					e.printStackTrace();
					// 加载失败，退出环信登录
					e.printStackTrace();
					activity.runOnUiThread(new HxLogoutRunnable(this));
					return;
				}
				// 更新当前用户的nickname
				boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(
						BaseApplication.currentUserNick.trim());
				// A failed nickname update is only logged and does not stop the login.
				if (!updatenick) {
					Log.e("LoginActivity", "update current nickName nick fail");
				}

				Message message = activity.handler.obtainMessage();
				message.what = 2;
				activity.handler.sendMessage(message);

				//添加标记 环信登录失败标识为false
				PrefUtils.putBoolean("hxLoginFailer",false);

			}

		}

	}
