/*
 * Dialog command for the confirm-receipt prompt: confirming calls the activity's confirmReceipt,
 * while dismissing does nothing.
 */
package com.lu9.activity.order;

import android.app.AlertDialog;

import com.lu9.utils.DialogUtils.DialogCommand;

/**
 * 确认交易对话框确认
 */
class OrderConfirmDialogCommand implements DialogCommand {
	final OrderDetailActivity activity;

	OrderConfirmDialogCommand(final OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void enter(final AlertDialog dialog, final String msg) {
		// The dialog and message arguments are not used.
		activity.confirmReceipt();
	}

	@Override
	public void cancel(final AlertDialog dialog, final String msg) {
	}

}
