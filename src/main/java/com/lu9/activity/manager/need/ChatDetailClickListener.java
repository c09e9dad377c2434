/*
 * Opens ChatDetailInfoActivity for the current chat partner, passing toChatUsername as the
 * "username" extra.
 */
package com.lu9.activity.manager.need;

import android.content.Intent;
import android.view.View;

import com.lu9.activity.ChatDetailInfoActivity;

/** 查看聊天对象的详细资料 */
class ChatDetailClickListener implements View.OnClickListener {

	final ChatActivity activity;

	ChatDetailClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChatDetailInfoActivity.class);
		// Read at click time, so it carries the username set in initView.
		intent.putExtra("username", activity.toChatUsername);
		activity.startActivity(intent);
	}
}
