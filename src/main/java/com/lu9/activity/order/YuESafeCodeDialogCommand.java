/*
 * Handles the dialog's buttons. Confirming opens SetSafeCodeActivity with request code 7 and a
 * "key" extra of 0, then dismisses the progress dialog. Cancelling also dismisses the progress
 * dialog.
 */
package com.lu9.activity.order;

import android.app.AlertDialog;
import android.content.Intent;

import com.lu9.activity.SetSafeCodeActivity;
import com.lu9.utils.DialogUtils.DialogCommand;

class YuESafeCodeDialogCommand implements DialogCommand {

	final OrderUseYuEActivity activity;

	YuESafeCodeDialogCommand(OrderUseYuEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void cancel(AlertDialog alertDialog, String input) {
		activity.progressDialog.dismiss();
	}

	@Override
	public void enter(AlertDialog alertDialog, String input) {
		Intent setSafeCodeIntent = new Intent(activity, SetSafeCodeActivity.class);
		setSafeCodeIntent.putExtra("key", 0);
		activity.startActivityForResult(setSafeCodeIntent, 7);
		activity.progressDialog.dismiss();
	}

}
