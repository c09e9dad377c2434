/*
 * Cancel button of CustomDialogActivity: logs the click and finishes the activity without starting
 * any target.
 */
package com.lu9.activity;

import android.view.View;

import com.lu9.utils.LogUtils;

class CustomDialogCancelListener implements View.OnClickListener {
	final CustomDialogActivity activity;

	CustomDialogCancelListener(CustomDialogActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		LogUtils.e("点击了取消按钮!");
		activity.finish();
	}
}
