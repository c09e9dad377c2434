/*
 * Dialog command for the cancel-order prompt: confirming calls the activity's
 * cancelOrderUnsupported, while dismissing does nothing.
 */
package com.lu9.activity.order;

import android.app.AlertDialog;

import com.lu9.utils.DialogUtils.DialogCommand;

/**
 * 取消交易
 */
class OrderCancelDialogCommand implements DialogCommand {
	final OrderDetailActivity activity;

	OrderCancelDialogCommand(final OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void enter(final AlertDialog dialog, final String msg) {
		// The dialog and message arguments are not used.
		activity.cancelOrderUnsupported();
	}

	@Override
	public void cancel(final AlertDialog dialog, final String msg) {
	}

}
