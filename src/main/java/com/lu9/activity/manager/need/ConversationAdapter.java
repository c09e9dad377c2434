/*
 * Renders one chat-list row per entry in ChatMainActivity.usernames. The first line shows the
 * contact's nick and the second shows the text of that conversation's last message.
 */
package com.lu9.activity.manager.need;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.lu9.activity.manager.chatui.domain.User;
import com.lu9.utils.UIUtils;

/**
 * 聊天列表的一行: 联系人的昵称(没有时用环信用户名)与最后一条消息
 */
class ConversationAdapter extends BaseAdapter {

	final ChatMainActivity activity;

	ConversationAdapter(ChatMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The row count follows activity.usernames, so refresh must rebuild that list before it
		// calls notifyDataSetChanged.
		return activity.usernames.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.usernames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = UIUtils.inflate(android.R.layout.simple_list_item_2);
		}
		String username = activity.usernames.get(position);
		User user = activity.contacts.get(username);
		// Falls back to the raw username when there is no stored contact or the contact has no
		// nick.
		String nick = user != null && user.getNick() != null ? user.getNick() : username;
		((TextView) convertView.findViewById(android.R.id.text1)).setText(nick);

		// The second line is empty when the conversation has no messages, as for contacts appended
		// without one. Otherwise the body is cast to TextMessageBody.
		EMMessage last = EMChatManager.getInstance().getConversation(username).getLastMessage();
		((TextView) convertView.findViewById(android.R.id.text2)).setText(last == null ? ""
				: ((TextMessageBody) last.getBody()).getMessage());
		return convertView;
	}
}
