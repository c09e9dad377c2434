/*
 * Runs after a failed contact change: it hides the callback activity's loading indicator, then
 * shows the failure message as a toast.
 */
package com.lu9.activity;

import com.lu9.utils.UIUtils;

class ContactModifyFailRunnable implements Runnable {
	final ReceiverEditResultCallback callback;
	final String message;

	ContactModifyFailRunnable(ReceiverEditResultCallback callback, String message) {
		this.callback = callback;
		this.message = message;
	}

	@Override
	public void run() {
		callback.activity.setLoadingVisible(false);
		UIUtils.showToastSafe(message);
	}
}
