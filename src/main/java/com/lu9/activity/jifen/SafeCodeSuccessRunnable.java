/*
 * Submits the order with the code that was just verified, reading both the activity and the code
 * from the check callback.
 */
package com.lu9.activity.jifen;

/**
 * 运行在主线程中的,安全码校验验证成功Runnable
 */
class SafeCodeSuccessRunnable implements Runnable {
	final SafeCodeCheckCallback callback;

	SafeCodeSuccessRunnable(SafeCodeCheckCallback safeCodeCheckCallback) {
		this.callback=safeCodeCheckCallback;
	}

	@Override
	public void run() {
		callback.activity.submitOrder(callback.safeCode);
	}

}
