/*
 * Shows ChatActivity's messages as two-line rows: the sender label on top and the text body below.
 * The adapter reads ChatActivity's messages list and toChatUsername directly.
 */
package com.lu9.activity.manager.need;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.lu9.R;
import com.lu9.utils.UIUtils;

/**
 * 聊天消息: 自己发的显示"我", 其他显示发送者
 */
class MessageAdapter extends BaseAdapter {

	final ChatActivity activity;

	MessageAdapter(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.messages.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.messages.get(position);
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
		EMMessage message = activity.messages.get(position);
		// A message addressed to toChatUsername was sent by this user and is labelled with the
		// chat_me string. Every other message shows its sender's username.
		boolean mine = activity.toChatUsername.equals(message.getTo());
		((TextView) convertView.findViewById(android.R.id.text1))
				.setText(mine ? activity.getString(R.string.chat_me) : message.getFrom());
		((TextView) convertView.findViewById(android.R.id.text2))
				.setText(((TextMessageBody) message.getBody()).getMessage());
		return convertView;
	}
}
