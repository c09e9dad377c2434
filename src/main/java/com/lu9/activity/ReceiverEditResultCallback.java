/*
 * Receives the result of the contact edit request for ReceiverModifyActivity and never touches
 * views itself; the two runnables do all UI work on the main thread.
 */
package com.lu9.activity;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;
import com.lu9.utils.UIUtils;

/**
 * Both outcomes are posted to the main thread, where loading is hidden. Success closes the
 * activity and failure shows a toast.
 */
class ReceiverEditResultCallback implements NetResult {
	final ReceiverModifyActivity activity;

	ReceiverEditResultCallback(ReceiverModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void failResult(String failMessage) {
		LogUtils.e("failMsg:" + failMessage);
		// The failure text is handed to the runnable so that it can be shown in the toast.
		UIUtils.runInMainThread(new ContactModifyFailRunnable(this, failMessage));
	}

	@Override
	public void successResult(String result, String URL) {
		LogUtils.e("修改联系人成功:" + URL);
		UIUtils.runInMainThread(new ContactModifySuccessRunnable(this));
	}
}
