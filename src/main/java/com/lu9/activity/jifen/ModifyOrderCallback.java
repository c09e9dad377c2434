/*
 * Handles the reply to an order-modify request. On failure it logs and posts what 7. On success it
 * parses ModifyOrderResult and posts what 6, with its data list as obj. Because parsing happens
 * here, the handler receives ready objects instead of raw JSON.
 */
package com.lu9.activity.jifen;

import android.os.Message;

import com.lu9.bean.ModifyOrderResult;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

import java.util.List;

class ModifyOrderCallback implements NetResult {
	final ConfirmJiFenActivity activity;

	ModifyOrderCallback(ConfirmJiFenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void failResult(String failMsg) {
		LogUtils.e("failMsg"+failMsg);
		Message msg = activity.mHandler.obtainMessage();
		msg.what = 7;
		activity.mHandler.sendMessage(msg);
	}

	@Override
	public void successResult(String successResult, String query) {
		LogUtils.e("successResult"+successResult);
		List<ModifyOrderResult.Data> data = GsonUtils.json2Obj(successResult,
				ModifyOrderResult.class).data;
		Message msg = activity.mHandler.obtainMessage();
		msg.what = 6;
		msg.obj = data;
		activity.mHandler.sendMessage(msg);
	}

}
