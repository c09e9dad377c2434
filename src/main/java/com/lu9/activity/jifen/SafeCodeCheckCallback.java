/*
 * Handles the result of checking a security code. On success it calls submitOrder with that same
 * code on the main thread, through SafeCodeSuccessRunnable. On failure it only toasts a wrong-code
 * message. The entered code is kept so it can be passed on after the check.
 */
package com.lu9.activity.jifen;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;
import com.lu9.utils.UIUtils;

class SafeCodeCheckCallback implements NetResult {
	final ConfirmJiFenActivity activity;
	final String safeCode;

	SafeCodeCheckCallback(ConfirmJiFenActivity activity, String safeCode) {
		this.activity = activity;
		this.safeCode = safeCode;
	}

	@Override
	public void failResult(String failMsg) {
		UIUtils.showToastSafe("安全码输入错误请重试!");
	}

	@Override
	public void successResult(String successResult, String query) {
		/**
		 * 安全码验证成功
		 */
		LogUtils.e("安全码校验成功");
		UIUtils.runInMainThread(new SafeCodeSuccessRunnable(this));

	}

}
