/*
 * Lets the user edit the remark (display name) of a chat contact. initView fills the edit box from
 * the "defaultName" extra, keeps the chat "username" for lookup and limits input to 16 characters.
 * The title's save text gets a ModifyRemarkSubmitListener. validateAndSubmit rejects unchanged or
 * empty input before initViews posts the contact's uid and the new name. The Message overloads of
 * loadingSuccess and loadingFailer hide the spinner, then either toast and finish, or toast the
 * failure text from msg.obj.
 */
package com.lu9.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.activity.manager.chatui.domain.User;
import com.lu9.activity.manager.chatui.utils.ChatUserIdHelper;
import com.lu9.base.BaseActivity;
import com.lu9.utils.KeyBoardUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.StringUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.view.MyTitleBar;

/**
 * 修改备注名称
 */
public class ModdifyRemarkActivity extends BaseActivity {

	@ViewInject(R.id.edt_remark)
	private EditText remarkEdit;

	private String defaultName2;// 旧备注名,由用户列表传过来
	String defaultName;// 新备注名
	private String userName2;// 用户名,环信用户名

	final void validateAndSubmit() {
		// 关闭软件盘
		KeyBoardUtils.closeKeybord(remarkEdit, this);
		
		defaultName = remarkEdit.getText().toString().trim();

		// The unchanged check runs first, so clearing an already empty name reports "not changed"
		// rather than "empty".
		if (defaultName.equals(defaultName2)) {
			UIUtils.showToastSafe("昵称还没有修改呢!");
			return;
		}
		if (TextUtils.isEmpty(defaultName)) {
			UIUtils.showToastSafe("昵称为空哦!");
			return;
		}

		// 提交修改昵称
		initViews();
	}

	@Override
	protected void setupTitleBar(MyTitleBar titleBar,
			boolean displayLeftSide, boolean displayRightSide) {
		super.setupTitleBar(titleBar, true, true);
		titleBar.setCenterText(getString(R.string.mdify_remark));
		titleBar.setRightText(getString(R.string.save));

		titleBar.setOnRightClickListener(new ModifyRemarkSubmitListener(this));

		setLoadingVisible(false);

	}

	/** 提交修改后的备注名 */
	protected void initViews() {
		setLoadingVisible(true);
		// The chat username is resolved to a User, which is handed to the result callback; getUser
		// is called again for the uid in the body.
		final User user = ChatUserIdHelper.getUser(userName2);
		LogUtils.e("USER:>" + user.toString());

		// 转义反斜杠和引号,避免破坏JSON
		String escapedName = defaultName.replace("\\", "\\\\").replace("\"",
				"\\\"");

		// The body is built by hand with unquoted keys, which is why the name was escaped: a"b is
		// sent as a\"b.
		NetUtils.postJson(
				"http://services.lu9.com/api/business/user_nickName",
				"{uId:\""
						+ ChatUserIdHelper.getUser(userName2).getUid()
						+ "\",userName:\"" + escapedName + "\"} ",
				new ModifyRemarkResultCallback(this, user));
		
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_moddify_remark);
		ViewUtils.inject(this);
		Intent data = getIntent();

		defaultName2 = data.getStringExtra("defaultName");
		userName2 = data.getStringExtra("username");

		LogUtils.i("--getIntent().getStringExtra(\"defaultName\"):"
				+ getIntent().getStringExtra("defaultName"));

		remarkEdit.setText(getIntent().getStringExtra("defaultName"));

		// The maximum of 16 characters is enforced by StringUtils.inputCharacterNum on the edit
		// box.
		int limit = 16;
		StringUtils.inputCharacterNum(remarkEdit, limit);
	}

	@Override
	public void loadingSuccess() {
	}

	@Override
	public void loadingSuccess(Message msg) {

		setLoadingVisible(false);
		// Assumes the success message carries a String in obj; any other type fails the cast.
		String success_remark = (String) msg.obj;
		LogUtils.i("--success_remark>>:"+success_remark);
		UIUtils.showToastSafe("备注修改成功！");
		finish();
	}

	@Override
	public void loadingFailer() {

	}

	@Override
	public void loadingFailer(Message msg) {
		setLoadingVisible(false);
		String failMsg_remark = (String) msg.obj;
		LogUtils.i("--failMsg_remark>>:"+failMsg_remark);
		UIUtils.showToastSafe(failMsg_remark);
	}

}
