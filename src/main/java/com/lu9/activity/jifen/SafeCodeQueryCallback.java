/*
 * Asks whether the user already has a security code. On success it reads data.hadSecurityCode as
 * an int and passes it to showSafeCodeDialog on the main thread. On failure it posts a runnable
 * that toasts and dismisses the progress dialog. A JSON parse error is only printed, and nothing
 * is posted to the main thread.
 */
package com.lu9.activity.jifen;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;
import com.lu9.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SafeCodeQueryCallback implements NetResult {
	final ConfirmJiFenActivity activity;

	SafeCodeQueryCallback(ConfirmJiFenActivity activity) {
		this.activity=activity;
	}

	@Override
	public void failResult(String failMsg) {
		UIUtils.runInMainThread(new SafeCodeQueryFailRunnable(this));
	}

	@Override
	public void successResult(String successResult, String query) {
		LogUtils.e("查询安全码结果:" + successResult);
		try {
			JSONObject jsonObject = new JSONObject(successResult);
			int hadSafeCode = jsonObject.getJSONObject("data").getInt(
					"hadSecurityCode");

			UIUtils.runInMainThread(new SafeCodeStatusRunnable(this,hadSafeCode));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
