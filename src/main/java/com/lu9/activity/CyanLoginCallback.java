/*
 * Handles the result of the comment SDK's single sign-on for MyCommentActivity: failure shows the
 * activity's loading-failed state, and success goes on to its loadTopic4.
 */
package com.lu9.activity;

import com.lu9.utils.LogUtils;
import com.sohu.cyan.android.sdk.exception.CyanException;

class CyanLoginCallback implements com.sohu.cyan.android.sdk.api.CallBack {
	final MyCommentActivity activity;

	CyanLoginCallback(MyCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void error(CyanException exception) {
		LogUtils.e("畅言登录失败!");
		activity.loadingFailer();
	}

	@Override
	public void success() {
		LogUtils.e("畅言单点登录成功!");
		activity.loadTopic4();
	}
}
