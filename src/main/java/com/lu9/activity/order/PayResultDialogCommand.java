/*
 * Handles confirming the payment result dialog. If the dialog's text is the payment-success
 * message, it opens PaySuccessActivity with integral and oNum and closes this screen. In every
 * case it then calls setPayEnabled(false).
 */
package com.lu9.activity.order;

import android.app.AlertDialog;
import android.content.Intent;

import com.lu9.utils.DialogUtils.DialogCommand;
import com.lu9.utils.LogUtils;

class PayResultDialogCommand implements DialogCommand {

	final PayActivity activity;

	PayResultDialogCommand(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void cancel(AlertDialog alertDialog, String input) {
	}

	@Override
	public void enter(AlertDialog alertDialog, String input) {
		// This is an exact text match, so any other message keeps the user on this screen.
		if (input.equals("您已支付成功")) {
			LogUtils.e("支付成功的情况!");
			Intent intent = new Intent(activity, PaySuccessActivity.class);
			intent.putExtra("integral", activity.integral);
			intent.putExtra("oNum", activity.orderNum);
			activity.startActivity(intent);
			activity.finish();
		}
		activity.setPayEnabled(false);
	}

}
