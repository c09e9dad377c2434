/*
 * Turns network results into Messages on fragment.handler, so StoreInfoHandler processes them on
 * its own thread. Success sends what 0 with the result string, and failure sends what 1 with the
 * failure text; the success message argument is dropped.
 */
package com.lu9.fragment;

import android.os.Message;

import com.lu9.utils.NetUtils.NetResult;

/** 资讯结果回调 */
class StoreInfoResultCallback implements NetResult{
	final StoreInfoFragment fragment;

	StoreInfoResultCallback(StoreInfoFragment storeInfoFragment){
		this.fragment=storeInfoFragment;
	}
	
	@Override
	public void failResult(String failMsg) {
		Message msg = fragment.handler.obtainMessage();
		msg.obj = failMsg;
		msg.what = 1;
		fragment.handler.sendMessage(msg);
	}

	@Override
	public void successResult(String String, String message) {
		Message msg = fragment.handler.obtainMessage();
		msg.what = 0;
		msg.obj = String;
		fragment.handler.sendMessage(msg);
	}
}
