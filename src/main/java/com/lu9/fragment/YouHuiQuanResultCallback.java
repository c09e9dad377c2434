/*
 * Logs each coupon network result and forwards it to fragment.handler as a Message. Success sends
 * what 0 with the result string, and failure sends what 1 with the failure text, so
 * YouHuiQuanHandler updates the views on its own thread.
 */
package com.lu9.fragment;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

/** 优惠券网络回调 */
class YouHuiQuanResultCallback implements NetResult {
	final YouHuiQuanFragment fragment;

	YouHuiQuanResultCallback(YouHuiQuanFragment youHuiQuanFragment){
		this.fragment = youHuiQuanFragment;
	}
	
	@Override
	public void failResult(final String failMsg) {
		LogUtils.i("--failMsg_youhuiquan:"+failMsg);
		Message msg = fragment.handler.obtainMessage();
		msg.obj = failMsg;
		msg.what = 1;
		fragment.handler.sendMessage(msg);
	}
	@Override
	public void successResult(String result, String message) {		
		LogUtils.i("--successResult_youhuiquan:"+result);
		Message msg = fragment.handler.obtainMessage();
		msg.what= 0;
		msg.obj = result;
		fragment.handler.sendMessage(msg);
	}
}
