/*
 * Pulls the group list from the server on a background thread. The return value of
 * getGroupsFromServer is not kept, so the callback only hears success or an error code. A success
 * marks the helper's model and groupsSynced flag true and clears syncingGroups, but only while
 * still logged in. An EaseMobException always marks them unsynced and clears the flag.
 */
package com.lu9.activity.manager.applib.controller;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

//从服务器获取群组
class GroupsLoadThread extends Thread {
	
	private final HXSDKHelper helper;
	private final EMCallBack callback;

	GroupsLoadThread(HXSDKHelper helper, EMCallBack callback) {
		this.helper = helper;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			//网络请求：getGroupsFromServer  获取服务器群组
			EMGroupManager.getInstance().getGroupsFromServer();
			// in case that logout already before server returns,
			// we should return immediately
			if (!EMChat.getInstance().isLoggedIn()) {
				return;
			}
			helper.model.setGroupsSynced(true);
			helper.groupsSynced = true;
			helper.syncingGroups = false;
			if (callback != null) {
				callback.onSuccess();
			}
		} catch (EaseMobException e) {
			helper.model.setGroupsSynced(false);
			helper.groupsSynced = false;
			helper.syncingGroups = false;
			if (callback != null) {
				callback.onError(e.getErrorCode(), e.toString());
			}
		}
	}
}
