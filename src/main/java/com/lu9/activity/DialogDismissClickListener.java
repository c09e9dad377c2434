/*
 * Click handler that closes the given dialog. When finishOnDismiss was true at construction, it
 * also finishes the SetSafeCodeActivity.
 */
package com.lu9.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * dialog取消时的监听器
 */
class DialogDismissClickListener implements View.OnClickListener {
	final SetSafeCodeActivity activity;
	final AlertDialog dialog;
	final boolean finishOnDismiss;

	DialogDismissClickListener(SetSafeCodeActivity activity, AlertDialog dialog, boolean finishOnDismiss) {
		this.activity = activity;
		this.dialog = dialog;
		this.finishOnDismiss = finishOnDismiss;
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before the activity finishes, so it never outlives the
		// activity's window.
		dialog.dismiss();
		if (finishOnDismiss) {
			activity.finish();
		}
	}
}
