/*
 * Refreshes the countdown label after each tick and ends a phase when remainingTime reaches
 * exactly zero. State 0 moves to 1 and calls updateSaleState with the detail data; any other state
 * moves to 2 and greys out the main button with the ended text.
 */
package com.lu9.activity;

import android.graphics.Color;

import com.lu9.R;
import com.lu9.utils.DateUtils;
import com.lu9.utils.LogUtils;

class SkuCountdownUiUpdater implements Runnable {
	final SkuCountdownTask task;

	SkuCountdownUiUpdater(SkuCountdownTask task) {
		this.task = task;
	}

	public void run() {
		String timeStr = DateUtils.getTime(task.activity.remainingTime, -1);
		task.activity.statusText.setText(task.activity.statusLabel + timeStr);
		// The test is for exact zero, so remainingTime must start at a multiple of 1000; e.g. 5000
		// ms reaches 0 on the fifth tick.
		if (task.activity.remainingTime == 0) {
			if (task.activity.saleState == 0) {
				LogUtils.e("预热时间结束");
				task.activity.saleState = 1;
				// The running flag is cleared and the pending tick removed before the state
				// changes, so no further tick fires.
				task.activity.countdownRunning = false;
				task.activity.mHandler.removeCallbacks(task.activity.countdownTask);
				LogUtils.e("重新启动计时,进入活动中的状态");
				task.activity.updateSaleState(task.activity.detail.data);
			} else {
				LogUtils.e("抢购结束!...");
				task.activity.saleState = 2;
				task.activity.countdownRunning = false;
				task.activity.mHandler.removeCallbacks(task.activity.countdownTask);
				task.activity.mainButton.setTextColor(Color.GRAY);
				task.activity.mainButton.setText(R.string.sale_state_end);
			}
		}
	}
}
