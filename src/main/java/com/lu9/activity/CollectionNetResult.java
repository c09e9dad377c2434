/*
 * Forwards the collection request's outcome to TestActivity.uiHandler: success sends what 0 with
 * the reply body and failure sends what 1 with the message, the codes CollectionHandler switches
 * on.
 */
package com.lu9.activity;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

class CollectionNetResult implements NetResult{
	
	final TestActivity activity;
	
	CollectionNetResult(TestActivity activity){
		this.activity = activity;
	}

	@Override
	public void failResult(String failMsg) {
		LogUtils.i("--failMsg_goodsCollection:"+failMsg);
		Message msg = activity.uiHandler.obtainMessage();
		msg.obj = failMsg;
		msg.what = 1;
		activity.uiHandler.sendMessage(msg);
	}

	@Override
	public void successResult(String successMsg, String urlMethod) {
		LogUtils.i("--successResult_goodsCollection:"+successMsg);
		// obtainMessage takes a pooled Message already targeted at uiHandler, so only what and obj
		// need setting.
		Message msg = activity.uiHandler.obtainMessage();
		msg.what = 0;
		msg.obj = successMsg;
		activity.uiHandler.sendMessage(msg);
	}
}
