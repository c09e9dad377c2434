/*
 * Handles the dialog's buttons. Confirming opens SetSafeCodeActivity with request code 7 and
 * dismisses the progress dialog. Cancelling does nothing, so the progress dialog stays open.
 */
package com.lu9.activity.order;

import android.app.AlertDialog;
import android.content.Intent;

import com.lu9.activity.SetSafeCodeActivity;
import com.lu9.utils.DialogUtils.DialogCommand;

class JiFenSafeCodeDialogCommand implements DialogCommand {

	final OrderUseJiFenActivity activity;

	JiFenSafeCodeDialogCommand(OrderUseJiFenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void cancel(AlertDialog alertDialog, String input) {
	}

	@Override
	public void enter(AlertDialog alertDialog, String input) {
		Intent setSafeCodeIntent = new Intent(activity, SetSafeCodeActivity.class);
		activity.startActivityForResult(setSafeCodeIntent, 7);
		activity.progressDialog.dismiss();
	}

}
