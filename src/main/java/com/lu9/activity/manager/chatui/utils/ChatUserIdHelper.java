/*
 * Looks up chat users in the local contacts table by username, falling back to a bare User so that
 * callers never get null.
 */
package com.lu9.activity.manager.chatui.utils;

import com.lu9.activity.manager.chatui.db.UserDao;
import com.lu9.activity.manager.chatui.domain.User;
import com.lu9.utils.UIUtils;

/**
 * 环信用户名与本应用用户的对应: 联系人同步时存下的用户带有用户id
 */
public class ChatUserIdHelper {

	/** 环信用户名对应的用户; 本地没有时只带用户名, 没有用户id */
	public static User parse(String username) {
		User user = new UserDao(UIUtils.getContext()).getContact(username);
		if (user == null) {
			user = new User();
			user.setUsername(username);
		}
		return user;
	}

	/** 取出用户以便修改, 改后用saveUser存回 */
	public static User getUser(String username) {
		// Gives the same result as parse; each call opens a new UserDao over the shared database
		// helper.
		return parse(username);
	}

	public static void saveUser(User user) {
		new UserDao(UIUtils.getContext()).saveContact(user);
	}
}
