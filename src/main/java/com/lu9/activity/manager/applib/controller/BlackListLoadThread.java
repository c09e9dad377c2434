/*
 * Fetches the blacklist usernames from the server on its own thread and records the outcome in the
 * helper's model and flags. On success it marks the blacklist synced, clears the syncing flag and
 * passes the names to the callback. On an EaseMobException it marks it not synced, clears the flag
 * and reports the error code. The callback may be null, and it runs on this background thread.
 */
package com.lu9.activity.manager.applib.controller;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

import java.util.List;

//从服务器获取黑名单
class BlackListLoadThread extends Thread {
	
	private final HXSDKHelper helper;
	private final EMValueCallBack callback;

	BlackListLoadThread(HXSDKHelper helper, EMValueCallBack callback) {
		this.helper = helper;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			//返回给你一个集合，存放的usernames（黑名单联系人的集合）
			List<String> usernames = EMContactManager.getInstance().getBlackListUsernamesFromServer();
			// in case that logout already before server returns,
			// we should return immediately
			if (!EMChat.getInstance().isLoggedIn()) {
				return;
			}
			helper.model.setBlacklistSynced(true);
			helper.blacklistSynced = true;
			helper.syncingBlacklist = false;
			if (callback != null) {
				callback.onSuccess(usernames);
			}
		} catch (EaseMobException e) {
			helper.model.setBlacklistSynced(false);
			helper.blacklistSynced = false;
			helper.syncingBlacklist = false;
			e.printStackTrace();
			if (callback != null) {
				callback.onError(e.getErrorCode(), e.toString());
			}
		}
	}
}
