/*
 * Logs the push SDK's tag-setting result: the tag set is printed with success when the code is 0
 * and with failure for any other code.
 */
package com.lu9.activity;

import cn.jpush.android.api.TagAliasCallback;

import com.lu9.utils.LogUtils;

import java.util.Set;

class TagResultCallback implements TagAliasCallback {
	final MainActivity activity;

	TagResultCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		if (code == 0) {
			LogUtils.e("为设备设置Tag" + tags + "成功");
		} else {
			LogUtils.e("为设备设置Tag" + tags + "失败");
		}
	}
}
