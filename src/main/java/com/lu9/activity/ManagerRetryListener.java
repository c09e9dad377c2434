/*
 * Retry button on the manager error page; a click reloads the steward data through the activity.
 */
package com.lu9.activity;

import android.view.View;

class ManagerRetryListener implements View.OnClickListener {

	final MyManagerHandler handler;

	ManagerRetryListener(MyManagerHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {

		handler.activity.loadStewards();
	}

}
