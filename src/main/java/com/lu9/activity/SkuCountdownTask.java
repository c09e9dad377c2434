/*
 * One tick of the sale countdown. While countdownRunning is set, it subtracts 1000 ms from
 * remainingTime, posts a UI refresh to the main thread and reschedules itself one second later on
 * mHandler.
 */
package com.lu9.activity;

import com.lu9.utils.UIUtils;

class SkuCountdownTask implements Runnable {
	
	final GoodsDetailsNewSkuActivity activity;

	SkuCountdownTask(GoodsDetailsNewSkuActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// Clearing countdownRunning ends the chain, since no further post is made.
		if (activity.countdownRunning) {
			activity.remainingTime = activity.remainingTime - 1000;
			SkuCountdownUiUpdater updater = new SkuCountdownUiUpdater(this);
			UIUtils.runInMainThread(updater);
			activity.mHandler.postDelayed(this, 1000);
		}
	}
}
