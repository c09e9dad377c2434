/*
 * Receives the push SDK's result for setting the device alias and only logs it: code 0 is logged
 * as success and any other code as failure.
 */
package com.lu9.activity;

import cn.jpush.android.api.TagAliasCallback;

import com.lu9.utils.LogUtils;

import java.util.Set;

class AliasResultCallback implements TagAliasCallback {
	final MainActivity activity;

	AliasResultCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		if (code == 0) {
			LogUtils.e("为设备设置别名为" + alias + "成功");
		} else {
			LogUtils.e("为设备设置别名为" + alias + "失败");
		}

	}
}
