/*
 * Builds the chat list. Each resume reloads the stored contacts and every chat conversation, sorts
 * the conversations so the newest last message comes first, and fills usernames with the
 * conversation partners. It then appends any stored contacts that have a uid but no conversation.
 * ConversationAdapter and ConversationClickListener read usernames and contacts directly from this
 * activity, so refresh must rebuild both before it notifies the adapter.
 */
package com.lu9.activity.manager.need;

import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.activity.manager.chatui.db.UserDao;
import com.lu9.activity.manager.chatui.domain.User;
import com.lu9.base.BaseActivity;
import com.lu9.utils.PrefUtils;
import com.lu9.widget.view.MyTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 聊天列表: 有消息的会话在前(最新的在最上), 其后是同步时存下的其他联系人(带有用户id)
 */
public class ChatMainActivity extends BaseActivity {

	@ViewInject(R.id.list_view)
	ListView listView;

	/** 列表中每一行对应的环信用户名 */
	List<String> usernames = new ArrayList<String>();
	/**
	 * Contacts keyed by chat username, loaded by refresh. This is null until the first onResume,
	 * but usernames is empty until then too, so the adapter draws no rows and never reads it.
	 */
	Map<String, User> contacts;

	@Override
	protected void setupTitleBar(MyTitleBar titleBar, boolean hasLoading,
			boolean hasExtendHead) {
		super.setupTitleBar(titleBar, true, true);
		// The title comes from the "hxTypeName" preference and is blank when that preference is
		// unset.
		this.titleBar.setCenterText(PrefUtils.getString("hxTypeName", ""));
		setLoadingVisible(false);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_chat_main);
		ViewUtils.inject(this);
		listView.setAdapter(new ConversationAdapter(this));
		listView.setOnItemClickListener(new ConversationClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume picks up conversations and contacts that changed while this
		// screen was hidden.
		refresh();
	}

	/** 重新读取会话与联系人 */
	void refresh() {
		contacts = new UserDao(this).getContactList();
		List<EMConversation> conversations = new ArrayList<EMConversation>(
				EMChatManager.getInstance().getAllConversations().values());
		// Puts the newest last message first; see ConversationTimeComparator.
		Collections.sort(conversations, new ConversationTimeComparator());
		// The list is cleared in place. Conversations are added first, so a contact that also has
		// a conversation keeps its time-sorted slot.
		usernames.clear();
		for (EMConversation conversation : conversations) {
			usernames.add(conversation.getUserName());
		}
		for (String username : contacts.keySet()) {
			// Skips names already listed and contacts whose uid is null. For example,
			// conversations [a, b] and contacts {b, c}, where c has a uid, give [a, b, c]. Extra
			// contacts follow the map's iteration order.
			if (!usernames.contains(username) && contacts.get(username).getUid() != null) {
				usernames.add(username);
			}
		}
		((ConversationAdapter) listView.getAdapter()).notifyDataSetChanged();
	}

	/**
	 * Left empty because refresh fills the list directly.
	 */
	@Override
	public void loadingSuccess() {
	}

	@Override
	public void loadingFailer() {
	}
}
