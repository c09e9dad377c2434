/*
 * Handles the reply to the confirm-order request. On failure it logs and toasts the message, then
 * posts what -2 to the activity's handler. On success it parses the JSON into ConfirmOrderData,
 * stores its data in activity.orderData, clears isAddressSelected and posts -1. orderData is
 * assigned before the message is sent, so the handler sees the new data.
 */
package com.lu9.activity.jifen;

import android.os.Message;

import com.lu9.bean.ConfirmOrderData;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;
import com.lu9.utils.UIUtils;

class ConfirmOrderCallback implements NetResult {
	final ConfirmJiFenActivity activity;

	ConfirmOrderCallback(ConfirmJiFenActivity activity) {
		this.activity = activity;

	}

	@Override
	public void failResult(String failMsg) {
		LogUtils.e("failMsg:" + failMsg);
		UIUtils.showToastSafe(failMsg);
		Message msg = activity.mHandler.obtainMessage();
		msg.what = -2;
		activity.mHandler.sendMessage(msg);
	}

	@Override
	public void successResult(String successResult, String query) {
		LogUtils.e("确认订单信息返回成功结果:" + successResult);
		activity.orderData = GsonUtils.json2Obj(successResult,
				ConfirmOrderData.class).data;
		Message msg=activity.mHandler.obtainMessage();
		activity.isAddressSelected = false;
		msg.what=-1;
		activity.mHandler.sendMessage(msg);
	}

}
