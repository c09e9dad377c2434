/*
 * Chat screen for one user. initView reads the partner's chat username from the intent, titles the
 * bar with the stored nick or else the username, and wires the list adapter and send button.
 * Sending builds a text message, hands it to the chat manager and reloads the conversation.
 * refresh replaces messages and scrolls the list to the last entry.
 */
package com.lu9.activity.manager.need;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.activity.manager.chatui.domain.User;
import com.lu9.activity.manager.chatui.utils.ChatUserIdHelper;
import com.lu9.base.BaseActivity;
import com.lu9.widget.view.MyTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 与一个用户的聊天界面, 环信用户名由"userId"传入
 */
public class ChatActivity extends BaseActivity {

	@ViewInject(R.id.list_view)
	ListView listView;
	@ViewInject(R.id.et_speak)
	EditText messageEdit;
	@ViewInject(R.id.btn_submit)
	private Button sendButton;

	/**
	 * Set once in initView from the "userId" extra; sendText, refresh and the detail listener all
	 * read it.
	 */
	String toChatUsername;
	/**
	 * refresh assigns a new list to this field rather than adding to the existing one.
	 */
	List<EMMessage> messages = new ArrayList<EMMessage>();

	@Override
	protected void setupTitleBar(MyTitleBar titleBar, boolean hasLoading,
			boolean hasExtendHead) {
		// Ignores the flags passed in and always asks for loading and an extended head, then hides
		// the loading view at once.
		super.setupTitleBar(titleBar, true, true);
		setLoadingVisible(false);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_chat);
		ViewUtils.inject(this);
		toChatUsername = getIntent().getStringExtra("userId");

		// 标题为对方的昵称, 右侧进入对方的详细资料
		User user = ChatUserIdHelper.getUser(toChatUsername);
		titleBar.setCenterText(TextUtils.isEmpty(user.getNick()) ? toChatUsername : user.getNick());
		titleBar.setRightText(getString(R.string.chat_details));
		titleBar.setOnRightClickListener(new ChatDetailClickListener(this));

		listView.setAdapter(new MessageAdapter(this));
		sendButton.setOnClickListener(new SendMessageClickListener(this));
		// The first refresh shows the existing conversation right after the adapter is set.
		refresh();
	}

	/** 发送输入框中的文字, 空的不发送 */
	void sendText() {
		String content = messageEdit.getText().toString().trim();
		// Because of the trim, input of only whitespace counts as empty and nothing is sent.
		if (TextUtils.isEmpty(content)) {
			return;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(content));
		message.setReceipt(toChatUsername);
		EMChatManager.getInstance().sendMessage(message);
		// The input is cleared only after the message has been handed to the chat manager.
		messageEdit.setText("");
		refresh();
	}

	/** 重新读取会话中的消息 */
	void refresh() {
		messages = EMChatManager.getInstance().getConversation(toChatUsername).getAllMessages();
		((MessageAdapter) listView.getAdapter()).notifyDataSetChanged();
		// With 5 messages this selects index 4, the newest; an empty conversation selects -1.
		listView.setSelection(messages.size() - 1);
	}

	/**
	 * Both load callbacks are empty; this screen has no loading step of its own.
	 */
	@Override
	public void loadingSuccess() {
	}

	@Override
	public void loadingFailer() {
	}
}
