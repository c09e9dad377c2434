/*
 * Closes the list activity's dialog when a view inside it is tapped.
 */
package com.lu9.activity;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final ReceiverListActivity activity;

	DismissDialogClickListener(ReceiverListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
