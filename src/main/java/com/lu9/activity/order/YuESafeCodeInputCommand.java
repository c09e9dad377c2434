/*
 * Handles the safe-code entry dialog. Cancel dismisses the progress dialog. Enter keeps the dialog
 * in activity.alertDialog, starts verifySafeCode with the typed code and relabels the progress
 * dialog.
 */
package com.lu9.activity.order;

import android.app.AlertDialog;

import com.lu9.utils.DialogUtils.DialogCommand;
import com.lu9.utils.LogUtils;

class YuESafeCodeInputCommand implements DialogCommand {

	final OrderUseYuEActivity activity;

	YuESafeCodeInputCommand(OrderUseYuEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void cancel(AlertDialog alertDialog, String input) {
		activity.progressDialog.dismiss();
	}

	@Override
	public void enter(AlertDialog alertDialog, String input) {
		// A fixed mask is logged in place of the typed code.
		LogUtils.e("用户输入的安全码:******");
		activity.alertDialog = alertDialog;
		activity.verifySafeCode(input);
		activity.progressDialog.setMessage("安全码校验中..");
	}

}
