/*
 * Passes a row's delete tap to the activity's options dialog, with the row position so the dialog
 * knows which address it concerns.
 */
package com.lu9.activity;

import android.view.View;

class DeleteReceiverClickListener implements View.OnClickListener {
	final ReceiverAddressAdapter adapter;
	final int position;

	DeleteReceiverClickListener(ReceiverAddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.showOptionsDialog(position);
	}
}
