/*
 * Opens the receiver editor in add mode: a click starts ReceiverModifyActivity with mPageType 0,
 * while EditReceiverClickListener uses 1 for editing.
 */
package com.lu9.activity;

import android.content.Intent;
import android.view.View;

class AddReceiverClickListener implements View.OnClickListener {
	final ReceiverListActivity activity;

	AddReceiverClickListener(ReceiverListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ReceiverModifyActivity.class);
		intent.putExtra("mPageType", 0);
		activity.startActivity(intent);
	}
}
