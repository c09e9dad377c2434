/*
 * Bridges NetUtils' result callbacks to L_GoodsCollectionFragment's handler. Success posts what 0
 * with the response text and failure posts what 1 with the message, leaving parsing and all view
 * work to GoodsCollectionHandler.
 */
package com.lu9.fragment.collection;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

class GoodsCollectionNetCallback implements NetResult {

	final L_GoodsCollectionFragment fragment;

	GoodsCollectionNetCallback(L_GoodsCollectionFragment fragment) {
		this.fragment = fragment;
	}

	/*
	 * 输错误回调信息
	 */
	@Override
	public void failResult(String failMsg) {

		LogUtils.i("--failMsg_goodsCollection:" + failMsg);

		Message msg = fragment.handler.obtainMessage();
		msg.obj = failMsg;
		msg.what = 1;
		fragment.handler.sendMessage(msg);
	}

	/*
	 * 输出成功回调信息
	 */
	@Override
	public void successResult(String successMsg, String code) {
		LogUtils.i("--successResult_goodsCollection:" + successMsg);
		Message msg = fragment.handler.obtainMessage();
		msg.what = 0;
		msg.obj = successMsg;
		fragment.handler.sendMessage(msg);
	}
}
