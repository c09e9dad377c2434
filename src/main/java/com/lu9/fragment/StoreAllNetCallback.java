/*
 * Forwards NetUtils results into the fragment's handler so that UI work runs on its thread:
 * failures go as what 1 with the error text, successes as what 0 with the JSON body.
 */
package com.lu9.fragment;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;

class StoreAllNetCallback implements NetUtils.NetResult {
	final StoreAllFragment fragment;

	StoreAllNetCallback(StoreAllFragment storeAllFragment) {
		fragment = storeAllFragment;
	}

	@Override
	public void failResult(String errMsg) {
		LogUtils.e("--数据访问失败brand_store：" + errMsg);
		Message msg = fragment.handler.obtainMessage();
		msg.what = 1;
		msg.obj = errMsg;
		fragment.handler.sendMessage(msg);
	}

	@Override
	public void successResult(String result, String message) {
		LogUtils.i("--successResult_prodact:" + result);
		Message msg = fragment.handler.obtainMessage();
		msg.what = 0;
		msg.obj = result;
		fragment.handler.sendMessage(msg);
	}
}
