/*
 * Orders conversations by the time of their last message.
 */
package com.lu9.activity.manager.need;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

/** 最后一条消息较新的会话在前 */
class ConversationTimeComparator implements Comparator<EMConversation> {

	@Override
	public int compare(EMConversation lhs, EMConversation rhs) {
		long left = lhs.getLastMessage().getMsgTime();
		long right = rhs.getLastMessage().getMsgTime();
		// Compares the values instead of subtracting them, which avoids overflow when a long is
		// narrowed to int. For example, 200 against 100 gives -1, so 200 sorts first.
		return left == right ? 0 : (left > right ? -1 : 1);
	}
}
