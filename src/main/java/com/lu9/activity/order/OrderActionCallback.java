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
		errorMessage.what = 1;
		activity.mHandler.sendMessage(errorMessage);
	}

	/**
	 * The response body is ignored. Codes 0 (reload) and 1 (failure toast) reach the activity's
	 * handlerOther, apart from OrderDetailCallback's -1 and -2.
	 */
	@Override
	public void successResult(final String json, final String rowJson) {
		final Message successMsg = activity.mHandler
				.obtainMessage();

		successMsg.what = 0;
		activity.mHandler.sendMessage(successMsg);
	}

}
