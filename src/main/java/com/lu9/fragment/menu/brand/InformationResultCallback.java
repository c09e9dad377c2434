/*
 * Passes the brand information response to InformationFragment's handler. Success posts what 0
 * with the JSON, which the handler gives to onDataLoaded before scrolling the host to the top.
 * Failure posts what 1, which shows the error state.
 */
package com.lu9.fragment.menu.brand;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

class InformationResultCallback implements NetResult {
	InformationFragment informationFragment;

	InformationResultCallback(InformationFragment informationFragment) {
		this.informationFragment = informationFragment;
	}

	@Override
	public void failResult(String jsonFail) {
		LogUtils.i("--关注加载数据失败:" + jsonFail);
		Message msg = informationFragment.handler.obtainMessage();
		msg.obj = jsonFail;
		msg.what = 1;
		informationFragment.handler.sendMessage(msg);
	}

	@Override
	public void successResult(String jsonSuccess,String url) {
		LogUtils.i("--successResult_infomation:" + jsonSuccess);
		Message msg = informationFragment.handler.obtainMessage();
		msg.what = 0;
		// The raw string is parsed later by onDataLoaded, not here.
		msg.obj = jsonSuccess;
		informationFragment.handler.sendMessage(msg);
	}
}
