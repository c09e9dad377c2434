/*
 * Adds an in-memory contact map to HXSDKHelper; because the base constructor sets the singleton,
 * creating this class makes it the instance that getInstance returns.
 */
package com.lu9.activity.manager.chatui;

import com.lu9.activity.manager.applib.controller.HXSDKHelper;
import com.lu9.activity.manager.chatui.domain.User;

import java.util.Map;

/**
 * 应用使用的环信帮助类, 另外在内存中保存联系人列表.
 */
public class ChatUIHelper extends HXSDKHelper {

	private Map<String, User> contactList;

	public void setContactList(Map<String, User> contactList) {
		this.contactList = contactList;
	}
}
