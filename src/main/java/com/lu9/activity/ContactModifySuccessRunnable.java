/*
 * Runs after a successful contact change: it hides the loading indicator, then closes the editing
 * activity.
 */
package com.lu9.activity;

class ContactModifySuccessRunnable implements Runnable {
	final ReceiverEditResultCallback callback;

	ContactModifySuccessRunnable(ReceiverEditResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		// 取消加载动画
		callback.activity.setLoadingVisible(false);
		callback.activity.closeActivity();
	}
}
