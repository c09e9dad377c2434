package com.lu9.activity;

/**
 * Main-thread step that passes the updated address to removeReceiver.
 */
class ReceiverUpdateRunnable implements Runnable {
	final ReceiverUpdateResultCallback callback;

	ReceiverUpdateRunnable(ReceiverUpdateResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.removeReceiver(callback.data);
	}
}
