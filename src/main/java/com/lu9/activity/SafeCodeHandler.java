/*
 * Turns safe-code change results into UI: what 0 hides loading and opens a success dialog, and
 * what 1 hides loading and shows a wrong-old-code toast whatever the server text says.
 */
package com.lu9.activity;

import android.os.Handler;
import android.os.Message;

import com.lu9.utils.UIUtils;

class SafeCodeHandler extends Handler {
	final ModdifySafeCodeActivity activity;

	SafeCodeHandler(ModdifySafeCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			String string = (String) msg.obj;
			activity.showResultDialog("安全码修改成功!", true);
			activity.setLoadingVisible(false);
			break;
		case 1:
			activity.setLoadingVisible(false);
			String error = (String) msg.obj;
			UIUtils.showToastSafe("旧安全码输入错误！");
			break;
		}
	}
}
