package com.lu9.activity.order;

import android.os.Message;

import com.lu9.utils.NetUtils.NetResult;

/**
 * 交易操作网络回调 取消交易|确认收货
 */
class OrderActionCallback implements NetResult {
	final OrderDetailActivity activity;

	OrderActionCallback(final OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void failResult(final String failMsg) {
		final Message errorMessage = activity.mHandler
				.obtainMessage();
		errorMessage.what = -2;
		activity.mHandler.sendMessage(errorMessage);
	}

	/**
	 * The response body is ignored. This callback uses the same -1 and -2 codes as
	 * OrderDetailCallback, so the handler cannot tell the two apart.
	 */
	@Override
	public void successResult(final String json, final String rowJson) {
		final Message successMsg = activity.mHandler
				.obtainMessage();

		successMsg.what = -1;
		activity.mHandler.sendMessage(successMsg);
	}

}
