/*
 * Alias callback used during logout: result code 0 is logged as success and any other code as
 * failure, with the alias included in the message.
 */
package com.lu9.base;

import cn.jpush.android.api.TagAliasCallback;

import com.lu9.utils.LogUtils;

import java.util.Set;

class LogoutAliasCallback implements TagAliasCallback {
	final BaseApplication application;

	LogoutAliasCallback(BaseApplication application) {
		this.application = application;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		if (code == 0) {
			LogUtils.e("退出登录为设备设置别名为" + alias + "成功");
		} else {
			LogUtils.e("退出登录为设备设置别名为" + alias + "失败");
		}
	}
}
