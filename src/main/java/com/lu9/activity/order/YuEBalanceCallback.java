/*
 * Receives the balance query result and passes it to the activity's handler. A failure sends what
 * 6 with the failure text in obj. A success stores data.balan in activity.balance and sends what
 * 5.
 */
package com.lu9.activity.order;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询余额的回调函数
 *
 */
class YuEBalanceCallback implements NetResult {

	final OrderUseYuEActivity activity;

	YuEBalanceCallback(OrderUseYuEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void failResult(String failMsg) {
		LogUtils.e("failMsg:" + failMsg);
		Message msg = activity.mHandler.obtainMessage();
		msg.what = 6;
		msg.obj = failMsg;
		activity.mHandler.sendMessage(msg);
	}

	@Override
	public void successResult(String result, String succssMsg) {
		Message msg = activity.mHandler.obtainMessage();
		msg.what = 5;

		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(result);
			JSONObject jsonObjData = jsonObject.getJSONObject("data");
			activity.balance = jsonObjData.getString("balan");
			LogUtils.e("balan:" + activity.balance);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This is sent even when parsing fails, so the handler can get what 5 while balance still
		// holds its earlier value.
		activity.mHandler.sendMessage(msg);
	}

}
