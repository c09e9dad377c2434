/*
 * Receives the order-detail response. Success parses the JSON into OrderDetailData, stores its
 * data field on the activity and posts -1 to the activity's handler. Failure posts -2 and logs the
 * failure text.
 */
package com.lu9.activity.order;

import android.os.Message;

import com.lu9.bean.OrderDetailData;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

/**
 * 交易详情网络请求回调
 */
class OrderDetailCallback implements NetResult {
	final OrderDetailActivity activity;

	OrderDetailCallback(final OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void failResult(final String failMsg) {
		final Message errorMessage = activity.mHandler.obtainMessage();
		errorMessage.what = -2;
		activity.mHandler.sendMessage(errorMessage);
		LogUtils.e("OrderFailMsg:" + failMsg);
	}

	@Override
	public void successResult(final String json, final String rowJson) {
		LogUtils.e("successResult:" + json);
		Message successMsg = activity.mHandler.obtainMessage();
		OrderDetailData orderData = GsonUtils.json2Obj(json,
				OrderDetailData.class);
		// Assigned before the message is sent, since OrderProductAdapter reads proList from this
		// field whenever the list asks for rows.
		activity.orderData = orderData.data;
		successMsg.what = -1;
		activity.mHandler.sendMessage(successMsg);
	}
}
