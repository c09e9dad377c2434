/*
 * Forwards the forum list reply to the fragment's handler. A failure posts what=1 with the error
 * text. A success posts what=0 with the callback's first argument, which onDataLoaded parses as
 * the list JSON.
 */
package com.lu9.fragment.menu.brand;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

class BBSListResultListener implements NetResult {
	final BBSFragment fragment;

	BBSListResultListener(BBSFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void failResult(String error) {
		LogUtils.i("--关注加载数据失败:" + error);
		Message msg = fragment.handler.obtainMessage();
		msg.obj = error;
		msg.what = 1;
		fragment.handler.sendMessage(msg);
	}

	@Override
	public void successResult(String userId, String json) {
		LogUtils.i("--successResult_forum:" + userId);
		Message msg = fragment.handler.obtainMessage();
		msg.what = 0;
		msg.obj = userId;
		fragment.handler.sendMessage(msg);
	}
}
