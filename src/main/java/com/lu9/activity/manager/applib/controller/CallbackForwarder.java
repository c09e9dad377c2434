/*
 * Passes each EMCallBack event straight on to the wrapped callback and does nothing when that
 * callback is null, so callers can hand in an optional callback without checking it themselves.
 */
package com.lu9.activity.manager.applib.controller;

import com.easemob.EMCallBack;

class CallbackForwarder implements EMCallBack{
	
	private final HXSDKHelper helper;
	private final EMCallBack callback;

	CallbackForwarder(HXSDKHelper helper,EMCallBack callback) {
		this.helper = helper;
		this.callback = callback;
	}

	@Override
	public void onError(int code, String message) {
		if(callback!=null)callback.onError(code, message);
	}

	@Override
	public void onProgress(int progress, String status) {
		if(callback!=null)callback.onProgress(progress, status);
	}

	@Override
	public void onSuccess() {
		if(callback!=null)callback.onSuccess();
	}


}
