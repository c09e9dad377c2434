/*
 * Retry action for the error page shown after a failed manager-list load; it calls the activity's
 * initViews again.
 */
package com.lu9.activity;

import android.view.View;

class ManagerRetryClickListener implements View.OnClickListener {
	final MyUserHandler handler;

	ManagerRetryClickListener(MyUserHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View view) {
		handler.activity.initViews();
	}
}
