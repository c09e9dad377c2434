/*
 * Retry action on the address list's error page: it reloads the receivers through the activity
 * held by the handler.
 */
package com.lu9.activity;

import android.view.View;

class ErrorRetryClickListener implements View.OnClickListener {
	final ReceiverListHandler handler;

	ErrorRetryClickListener(ReceiverListHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.loadReceivers();
	}
}
