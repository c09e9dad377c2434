package com.lu9.activity;

/**
 * Main-thread step that passes the updated address to onReceiverUpdated.
 */
class ReceiverUpdateRunnable implements Runnable {
	final ReceiverUpdateResultCallback callback;

	ReceiverUpdateRunnable(ReceiverUpdateResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.onReceiverUpdated(callback.data);
	}
}
