/*
 * Resets the activity's isSubmitting flag to false whenever the dialog it is attached to is
 * cancelled.
 */
package com.lu9.activity.jifen;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
	final ConfirmJiFenActivity activity;

	DialogCancelListener(ConfirmJiFenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.isSubmitting = false;
	}

}
