/*
 * Reports whether a safe code exists to the handler. A failed request sends what 1. A parsed reply
 * sends what 0 with data.hadSecurityCode in obj.
 */
package com.lu9.activity.order;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询安全码的回调函数
 *
 */
class YuESafeCodeQueryCallback implements NetResult {

	final OrderUseYuEActivity activity;

	YuESafeCodeQueryCallback(OrderUseYuEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void failResult(String failMsg) {
		Message msg = activity.mHandler.obtainMessage();
		msg.what = 1;
		activity.mHandler.sendMessage(msg);
	}

	@Override
	public void successResult(String result, String succssMsg) {
		Message msg = activity.mHandler.obtainMessage();
		msg.what = 0;

		LogUtils.e("查询安全码结果:" + result);

		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(result);
			JSONObject jsonData = jsonObject.getJSONObject("data");
			// obj carries the hadSecurityCode string. If parsing fails, the handler
			// receives what=1 with no payload instead.
			msg.obj = jsonData.getString("hadSecurityCode");
			// The send is inside the try, so a missing data or hadSecurityCode key skips it and
			// the catch sends the message instead.
			activity.mHandler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			msg.what = 1;
			activity.mHandler.sendMessage(msg);
		}
	}

}
