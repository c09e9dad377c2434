/*
 * Forwards a tap to ChatActivity.sendText, where the text is read and sent.
 */
package com.lu9.activity.manager.need;

import android.view.View;

class SendMessageClickListener implements View.OnClickListener {

	final ChatActivity activity;

	SendMessageClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendText();
	}
}
