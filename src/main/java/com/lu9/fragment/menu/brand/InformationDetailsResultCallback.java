/*
 * Handles the information-details request result. Only a failure reaches InformationFragment's
 * handler, as what 1 with the error text. A success is only logged and posts nothing, so no screen
 * reacts to it.
 */
package com.lu9.fragment.menu.brand;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

class InformationDetailsResultCallback implements NetResult {
	InformationFragment informationFragment;

	InformationDetailsResultCallback(InformationFragment informationFragment) {
		this.informationFragment = informationFragment;
	}

	@Override
	public void failResult(String jsonFail) {
		LogUtils.i("--关注加载数据失败:" + jsonFail);
		Message msg = informationFragment.handler.obtainMessage();
		msg.obj = jsonFail;
		// Uses the same code 1 as InformationResultCallback's failure, so the handler shows the
		// same page.
		msg.what = 1;
		informationFragment.handler.sendMessage(msg);
	}

	@Override
	public void successResult(String jsonSuccess,String url) {
		LogUtils.i("--successResult_infomation_details:" + jsonSuccess);
	}

}
