/*
 * When run, opens HomeToastActivity from MainActivity with request code 110, so its result returns
 * to MainActivity's onActivityResult under that code.
 */
package com.lu9.activity;

import android.content.Intent;

import com.lu9.utils.LogUtils;

class HomeToastRunnable implements Runnable {
	final MainActivity activity;

	HomeToastRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		LogUtils.e("显示首页的弹窗!");
		Intent intent = new Intent(activity.getApplicationContext(),
				HomeToastActivity.class);
		activity.startActivityForResult(intent, 110);
	}
}
