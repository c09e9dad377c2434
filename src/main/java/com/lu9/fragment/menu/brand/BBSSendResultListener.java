/*
 * Reports the result of a forum post through the fragment's handler. On failure it posts what=3,
 * and BBSHandler shows a retry toast. On success it posts what=2, and BBSHandler reloads the list,
 * bumps the activity's post count and closes the keyboard.
 */
package com.lu9.fragment.menu.brand;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

class BBSSendResultListener implements NetResult {
	final BBSFragment fragment;

	BBSSendResultListener(BBSFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void failResult(String error) {
		LogUtils.i("--数据发送失败：" + error);
		Message msg = fragment.handler.obtainMessage();
		msg.what = 3;
		fragment.handler.sendMessage(msg);
	}

	@Override
	public void successResult(String userId, String json) {
		LogUtils.i("--successResult_speakContent:" + userId);
		Message msg = fragment.handler.obtainMessage();
		msg.what = 2;
		msg.obj = userId;
		fragment.handler.sendMessage(msg);
	}
}
