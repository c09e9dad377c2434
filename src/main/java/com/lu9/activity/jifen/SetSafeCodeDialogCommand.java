/*
 * Handles the prompt used when a security code still has to be set. Confirm opens
 * SetSafeCodeActivity with extra "key" set to 0 and dismisses the progress dialog. Cancel only
 * dismisses the dialog. Neither path submits the order.
 */
package com.lu9.activity.jifen;

import android.app.AlertDialog;
import android.content.Intent;

import com.lu9.activity.SetSafeCodeActivity;
import com.lu9.utils.DialogUtils.DialogCommand;

class SetSafeCodeDialogCommand implements DialogCommand {
	final ConfirmJiFenActivity activity;

	SetSafeCodeDialogCommand(ConfirmJiFenActivity activity) {
		this.activity=activity;
	}

	@Override
	public void cancel(AlertDialog dialog, String input) {
		activity.progressDialog.dismiss();
	}

	@Override
	public void enter(AlertDialog dialog, String input) {
		Intent intent = new Intent(activity, SetSafeCodeActivity.class);
		intent.putExtra("key", 0);
		activity.startActivity(intent);
		activity.progressDialog.dismiss();
	}

}
