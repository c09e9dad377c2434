/*
 * Sends the activity's receiver at this position to updateReceiver after setting pendingId to
 * "-1", while DefaultReceiverCheckListener uses "1".
 */
package com.lu9.activity;

import android.view.View;

class ReceiverSelectClickListener implements View.OnClickListener {
	final ReceiverListActivity activity;
	final int position;

	ReceiverSelectClickListener(ReceiverListActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		activity.pendingId = "-1";
		activity.updateReceiver(activity.receivers.get(position));

	}
}
