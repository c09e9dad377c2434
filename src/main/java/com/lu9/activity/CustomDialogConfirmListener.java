/*
 * Confirm button of CustomDialogActivity: starts the target activity with dialogBean's extras,
 * then finishes the dialog activity so it leaves the screen.
 */
package com.lu9.activity;

import android.view.View;

import com.lu9.utils.LogUtils;

class CustomDialogConfirmListener implements View.OnClickListener {
	final CustomDialogActivity activity;

	CustomDialogConfirmListener(CustomDialogActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		LogUtils.e("点击了确定按钮!");
		activity.startTargetActivity(activity, activity.dialogBean.extras);
		activity.finish();
	}
}
