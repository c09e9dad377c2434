/*
 * Retry button of the detail error page; a click calls initViews on the handler's activity to load
 * again.
 */
package com.lu9.activity;

import android.view.View;

class ChatDetailRetryListener implements View.OnClickListener {
	final ChatDetailHandler parent;

	ChatDetailRetryListener(ChatDetailHandler parent) {
		this.parent = parent;
	}

	public void onClick(View v) {
		parent.activity.initViews();
	}
}
