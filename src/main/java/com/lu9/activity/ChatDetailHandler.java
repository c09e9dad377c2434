/*
 * Dispatches the detail request result on the handler's thread. When what is 0 the message goes to
 * showUserInfo; when it is 1 an error page appears whose retry reloads the views.
 */
package com.lu9.activity;

import android.os.Handler;
import android.os.Message;

class ChatDetailHandler extends Handler {
	final ChatDetailInfoActivity activity;

	ChatDetailHandler(ChatDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:// 成功
			activity.showUserInfo(msg);
			break;
		case 1:// 失败
			activity.loadingPage.showErroePage(new ChatDetailRetryListener(this));
			break;
		}
	}
}
