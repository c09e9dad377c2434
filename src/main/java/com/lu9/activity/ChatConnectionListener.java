/*
 * Handles chat-SDK connection events. The first connect seen while alertCount is 0 starts the
 * activity's background task once, and every connect clears the saved hxLoginFailer flag.
 * Disconnects are only logged.
 */
package com.lu9.activity;

import com.easemob.EMConnectionListener;
import com.lu9.utils.LogUtils;
import com.lu9.utils.PrefUtils;

class ChatConnectionListener implements EMConnectionListener {
	final MainActivity activity;

	ChatConnectionListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnected() {
		LogUtils.e("环信上线链接成功>>>>>>>>>");
		if (activity.alertCount == 0) {
			activity.startBackgroundTask();
			activity.alertCount++;
		}
		PrefUtils.putBoolean("hxLoginFailer", false);
	}

	@Override
	public void onDisconnected(int error) {
		LogUtils.e("环信上线链接失败>>>>>>>>>");
	}
}
