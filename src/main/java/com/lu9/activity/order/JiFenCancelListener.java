/*
 * Clears the activity's isPaying flag when the dialog is cancelled, for example by the back key; a
 * plain dismiss does not trigger it.
 */
package com.lu9.activity.order;

import android.content.DialogInterface;

class JiFenCancelListener implements DialogInterface.OnCancelListener {

	final OrderUseJiFenActivity activity;

	JiFenCancelListener(OrderUseJiFenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.isPaying = false;
	}

}
