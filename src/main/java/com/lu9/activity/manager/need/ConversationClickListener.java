/*
 * Opens ChatActivity for the tapped row.
 */
package com.lu9.activity.manager.need;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** 点击会话进入聊天界面 */
class ConversationClickListener implements AdapterView.OnItemClickListener {

	final ChatMainActivity activity;

	ConversationClickListener(ChatMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ChatActivity.class);
		// Row positions match usernames because the adapter builds its rows from that same list.
		// The username travels under the "userId" extra.
		intent.putExtra("userId", activity.usernames.get(position));
		activity.startActivity(intent);
	}
}
