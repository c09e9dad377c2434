/*
 * Handles the reply to updateReceiver for one address: a failure is shown as a toast, and a
 * success passes the entry to removeReceiver on the main thread through ReceiverUpdateRunnable.
 */
package com.lu9.activity;

import com.lu9.bean.ReceiverAddressBean;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;
import com.lu9.utils.UIUtils;

class ReceiverUpdateResultCallback implements NetResult{
	final ReceiverListActivity activity;
	final ReceiverAddressBean.Data data;
	
	ReceiverUpdateResultCallback(ReceiverListActivity activity, ReceiverAddressBean.Data data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void failResult(String failMessage) {
		UIUtils.showToastSafe(failMessage);
	}

	@Override
	public void successResult(String result, String URL) {
		LogUtils.e("维护联系人成功:"+URL);
		UIUtils.runInMainThread(new ReceiverUpdateRunnable(this));
	}

}
