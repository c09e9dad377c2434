/*
 * Retry button on the profile error page; a click runs the activity's user data load again.
 */
package com.lu9.activity;

import android.view.View;

class MyDataRetryListener implements View.OnClickListener {
	final MyDataHandler handler;

	MyDataRetryListener(MyDataHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.loadUserData();
	}

}
