/*
 * Passes the goods request result to GoodsFragment's handler. Success posts what 0 and failure
 * posts what 1, each with the raw JSON string as obj. Parsing and UI updates then happen on the
 * handler's thread rather than in the network callback.
 */
package com.lu9.fragment.menu.brand;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

class GoodsResultCallback implements NetResult {
	GoodsFragment goodsFragment;

	GoodsResultCallback(GoodsFragment goodsFragment) {
		this.goodsFragment = goodsFragment;
	}

	@Override
	public void failResult(String jsonFail) {
		LogUtils.i("--关注加载数据失败:" + jsonFail);
		// obtainMessage takes a Message from the shared pool that is already targeted at this
		// handler.
		Message msg = goodsFragment.handler.obtainMessage();
		msg.obj = jsonFail;
		msg.what = 1;
		goodsFragment.handler.sendMessage(msg);
	}

	@Override
	public void successResult(String jsonSuccess,String url) {
		LogUtils.i("--successResult_goods:" + jsonSuccess);
		Message msg = goodsFragment.handler.obtainMessage();
		msg.what = 0;
		msg.obj = jsonSuccess;
		goodsFragment.handler.sendMessage(msg);
	}
}
