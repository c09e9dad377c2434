/*
 * Bridges the network callback onto TestBrandActivity.uiHandler: success posts what 0 with the
 * reply body and failure posts what 1 with the message, the two cases BrandHandler switches on.
 */
package com.lu9.activity;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

class BrandNetResult implements NetResult{
	
	final TestBrandActivity activity;
	
	BrandNetResult(TestBrandActivity activity){
		this.activity = activity;
	}

	@Override
	public void failResult(String failMsg) {
		LogUtils.i("--数据加载失败:"+failMsg);
		// obtainMessage takes a pooled Message already targeted at uiHandler.
		Message msg = activity.uiHandler.obtainMessage();
		msg.what = 1;
		msg.obj = failMsg;
		activity.uiHandler.sendMessage(msg);
	}

	@Override
	public void successResult(String successMsg, String urlMethod) {
		LogUtils.i("--successResult_Brand:"+successMsg);
		Message msg = activity.uiHandler.obtainMessage();
		msg.what = 0;
		msg.obj = successMsg;
		activity.uiHandler.sendMessage(msg);
	}
}
