/*
 * Passes the news-details response to InformationFragment's handler. Success posts what 2 with the
 * JSON, so the handler opens the details screen. Failure posts what 3, so the handler shows the
 * error state.
 */
package com.lu9.fragment.menu.brand;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

class InformationListResultCallback implements NetResult {
	InformationFragment informationFragment;

	InformationListResultCallback(InformationFragment informationFragment) {
		this.informationFragment = informationFragment;
	}

	@Override
	public void failResult(String fail) {
		LogUtils.i("--加载资讯列表详情数据失败！" + fail);
		Message msg = informationFragment.handler.obtainMessage();
		msg.what = 3;
		// obj carries the failure text, though the handler's case 3 does not read it.
		msg.obj = fail;
		informationFragment.handler.sendMessage(msg);
	}

	@Override
	public void successResult(String success,String url) {
		LogUtils.i("--successResult_infoList:" + success);
		Message msg = informationFragment.handler.obtainMessage();
		msg.what = 2;
		msg.obj = success;
		informationFragment.handler.sendMessage(msg);
	}
}
