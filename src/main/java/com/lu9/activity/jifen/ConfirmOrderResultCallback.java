/*
 * Handles the reply to the order submission. On failure it toasts the exchange-failed string and
 * posts an empty message 5. On success it parses ConfirmOrderResult and posts what 4, with the
 * parsed data as obj. The activity's handler decides what each code does.
 */
package com.lu9.activity.jifen;

import android.os.Message;

import com.lu9.R;
import com.lu9.bean.ConfirmOrderResult;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.NetUtils.NetResult;
import com.lu9.utils.UIUtils;

class ConfirmOrderResultCallback implements NetResult {
	final ConfirmJiFenActivity activity;

	ConfirmOrderResultCallback(ConfirmJiFenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void failResult(String failMsg) {
		UIUtils.showToastSafe(activity.getString(R.string.exchange_failed));
		activity.mHandler.sendEmptyMessage(5);
	}

	@Override
	public void successResult(String successResult, String query) {
		Message msg = activity.mHandler.obtainMessage();
		msg.what = 4;
		msg.obj = GsonUtils.json2Obj(successResult, ConfirmOrderResult.class).data;
		activity.mHandler.sendMessage(msg);
	}

}
