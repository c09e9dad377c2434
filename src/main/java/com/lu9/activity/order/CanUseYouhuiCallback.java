/*
 * Network callback for the usable-coupon request. Success parses the JSON into CanUseCouponBean,
 * stores its data on the activity and posts message -1 to the activity's handler. Failure posts -2
 * and leaves couponData untouched.
 */
package com.lu9.activity.order;

import android.os.Message;

import com.lu9.bean.CanUseCouponBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.NetUtils.NetResult;

class CanUseYouhuiCallback implements NetResult {

	final CanUseYouhuiActivity activity;

	CanUseYouhuiCallback(final CanUseYouhuiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void failResult(final String failMsg) {
		final Message errorMessage = activity.mHandler
				.obtainMessage();
		errorMessage.what = -2;
		activity.mHandler.sendMessage(errorMessage);
	}

	@Override
	public void successResult(final String json, final String rowJson) {
		final Message successMsg = activity.mHandler.obtainMessage();
		CanUseCouponBean coupon = GsonUtils.json2Obj(json,
				CanUseCouponBean.class);
		// Assigned before the message is sent, so the handler finds the new data when it processes
		// -1.
		activity.couponData = coupon.data;
		successMsg.what = -1;
		activity.mHandler.sendMessage(successMsg);
	}

}
