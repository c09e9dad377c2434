/*
 * Result of the single sign-on with the Cyan comment SDK. On failure the page falls back to
 * loadingFailer; on success the topic is loaded through loadTopic2.
 */
package com.lu9.activity;

import com.lu9.utils.LogUtils;
import com.sohu.cyan.android.sdk.exception.CyanException;

class FashionAnchorLoginCallback implements com.sohu.cyan.android.sdk.api.CallBack {

	final FashionAnchorActivity activity;

	FashionAnchorLoginCallback(FashionAnchorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void error(final CyanException error) {
		LogUtils.e("畅言登录失败!");
		activity.loadingFailer();
	}

	@Override
	public void success() {
		LogUtils.e("畅言单点登录成功!");
		activity.loadTopic2();
	}
}
