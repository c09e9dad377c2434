/*
 * Each setter writes one boolean to preferences under a fixed key; the class keeps no fields of
 * its own.
 */
package com.lu9.activity.manager.applib.model;

import com.lu9.utils.PrefUtils;

/**
 * 环信数据的同步状态, 保存在配置文件中.
 */
public class HXSDKModel {

	public void setGroupsSynced(boolean synced) {
		PrefUtils.putBoolean("groupsSynced", synced);
	}

	public void setContactsSynced(boolean synced) {
		PrefUtils.putBoolean("contactsSynced", synced);
	}

	public void setBlacklistSynced(boolean synced) {
		PrefUtils.putBoolean("blacklistSynced", synced);
	}
}
