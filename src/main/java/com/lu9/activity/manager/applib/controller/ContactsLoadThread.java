/*
 * Loads the contact usernames on a background thread and writes the sync outcome to the helper. On
 * success, the model and the contactsSynced flag are set true, syncingContacts is cleared and the
 * names are sent to the callback. On an EaseMobException, both are set false, the flag is cleared
 * and the error code and text are reported. A null callback is skipped.
 */
package com.lu9.activity.manager.applib.controller;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

import java.util.List;

//从服务器获取联系人
class ContactsLoadThread extends Thread {
	
	private final HXSDKHelper helper;
	private final EMValueCallBack callback;

	ContactsLoadThread(HXSDKHelper helper, EMValueCallBack callback) {
		this.helper = helper;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			//获取联系人，通过网络请求，返回值为字符串集合
			List<String> usernames = EMContactManager.getInstance().getContactUserNames();
			// in case that logout already before server returns,
			// we should return immediately
			if (!EMChat.getInstance().isLoggedIn()) {
				return;
			}
			helper.model.setContactsSynced(true);
			helper.contactsSynced = true;
			helper.syncingContacts = false;
			if (callback != null) {
				callback.onSuccess(usernames);
			}
		} catch (EaseMobException e) {
			helper.model.setContactsSynced(false);
			helper.contactsSynced = false;
			helper.syncingContacts = false;
			e.printStackTrace();
			//失败了
			if (callback != null) {
				callback.onError(e.getErrorCode(), e.toString());
			}
		}
	}
}
