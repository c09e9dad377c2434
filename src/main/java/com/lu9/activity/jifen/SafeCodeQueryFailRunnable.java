/*
 * Reaches the activity through the callback that created it, and reads the failure text from
 * string resources instead of a literal.
 */
package com.lu9.activity.jifen;

import com.lu9.R;
import com.lu9.utils.UIUtils;

/**
 * 运行在主线程中的安全码查询失败Runnable
 * 提示查询失败并关闭进度对话框
 */
class SafeCodeQueryFailRunnable implements Runnable {
	final SafeCodeQueryCallback callback;

	SafeCodeQueryFailRunnable(SafeCodeQueryCallback safeCodeQueryCallback) {
		this.callback=safeCodeQueryCallback;
	}

	@Override
	public void run() {
		UIUtils.showToastSafe(callback.activity.getString(R.string.safe_code_query_failed));
		callback.activity.progressDialog.dismiss();
	}

}
