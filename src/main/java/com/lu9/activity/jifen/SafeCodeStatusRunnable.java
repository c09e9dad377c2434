/*
 * Carries the hadSecurityCode value from the network callback to the main thread, where
 * showSafeCodeDialog is called with it.
 */
package com.lu9.activity.jifen;

class SafeCodeStatusRunnable implements Runnable {
	final SafeCodeQueryCallback callback;
	final int hadSafeCode;

	SafeCodeStatusRunnable(SafeCodeQueryCallback safeCodeQueryCallback,int hadSafeCode) {
		this.callback=safeCodeQueryCallback;
		this.hadSafeCode=hadSafeCode;
	}

	@Override
	public void run() {
		callback.activity.showSafeCodeDialog(hadSafeCode);
	}

}
