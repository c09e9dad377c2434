/*
 * Keeps the chat SDK session for the app. Credentials live in preferences under "username" and
 * "pwd", and onInit registers a connection listener and logs in again when both are stored. Each
 * time the connection is established, background loads start for groups, contacts and blacklist
 * that have not synced yet. For each kind, a synced flag and a syncing flag together prevent
 * duplicate loads. logout clears the password and the synced flags, so the next connection syncs
 * everything again.
 */
package com.lu9.activity.manager.applib.controller;

import android.content.Context;
import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.lu9.activity.manager.applib.model.HXSDKModel;
import com.lu9.utils.LogUtils;
import com.lu9.utils.PrefUtils;

/**
 * 环信的帮助类: 保存环信账号与密码, 监听连接, 上线后从服务器同步群组、联系人和黑名单.
 * 创建的实例即为 getInstance() 返回的单例.
 */
public class HXSDKHelper {

	/**
	 * Set by the constructor, so getInstance returns null until an instance exists, and a newer
	 * instance replaces an earlier one.
	 */
	private static HXSDKHelper me;

	HXSDKModel model = new HXSDKModel();
	boolean groupsSynced;
	boolean syncingGroups;
	boolean contactsSynced;
	boolean syncingContacts;
	boolean blacklistSynced;
	boolean syncingBlacklist;

	public HXSDKHelper() {
		me = this;
	}

	public static HXSDKHelper getInstance() {
		return me;
	}

	/**
	 * 监听环信连接; 保存过账号和密码(上次登录后没有退出)时, 用它们重新登录环信.
	 */
	public boolean onInit(Context context) {
		EMChatManager.getInstance().addConnectionListener(new HXConnectionListener(this));
		if (!TextUtils.isEmpty(getHXId()) && !TextUtils.isEmpty(getPassword())) {
			// Passing null means nothing here waits on the result of this login.
			EMChatManager.getInstance().login(getHXId(), getPassword(), null);
		}
		return true;
	}

	public String getHXId() {
		return PrefUtils.getString("username", null);
	}

	public void setHXId(String hxId) {
		PrefUtils.putString("username", hxId);
	}

	public String getPassword() {
		return PrefUtils.getString("pwd", null);
	}

	public void setPassword(String password) {
		PrefUtils.putString("pwd", password);
	}

	/**
	 * 退出环信登录: 清除密码与同步状态, 结果转给callback(可为null).
	 */
	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		// The syncing flags are left as they are, so a load still running keeps a later connection
		// from starting a second one of the same kind.
		setPassword(null);
		groupsSynced = false;
		contactsSynced = false;
		blacklistSynced = false;
		EMChatManager.getInstance().logout(unbindDeviceToken, new CallbackForwarder(this, callback));
	}

	/** 联系人同步完成(由应用自己的联系人同步调用). */
	public void notifyContactsSyncListener(boolean success) {
		// Called when a contact sync ends. With success false, contactsSynced stays false, so the
		// next onConnectionConnected starts a new contacts load.
		model.setContactsSynced(success);
		contactsSynced = success;
		syncingContacts = false;
	}

	/** 上线后, 同步还没有同步过的群组、联系人和黑名单. */
	protected void onConnectionConnected() {
		if (!groupsSynced && !syncingGroups) {
			syncingGroups = true;
			new GroupsLoadThread(this, null).start();
		}
		if (!contactsSynced && !syncingContacts) {
			syncingContacts = true;
			new ContactsLoadThread(this, null).start();
		}
		if (!blacklistSynced && !syncingBlacklist) {
			syncingBlacklist = true;
			new BlackListLoadThread(this, null).start();
		}
	}

	protected void onUserRemoved() {
		LogUtils.e("环信账号已被移除");
	}

	protected void onConnectionConflict() {
		LogUtils.e("环信账号在其他设备登录");
	}

	protected void onConnectionDisconnected(int error) {
		LogUtils.e("环信连接断开: " + error);
	}
}
