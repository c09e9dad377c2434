/*
 * Relays the store search result to StoreSearchActivity.uiHandler: success sends what 0 with the
 * reply body and failure sends an empty what 1, the two cases StoreSearchHandler handles.
 */
package com.lu9.activity;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

class StoreSearchNetResult implements NetResult{
	
	final StoreSearchActivity activity;
	
	StoreSearchNetResult(StoreSearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void failResult(String failMsg) {
		LogUtils.e("--数据访问失败："+failMsg);
		activity.uiHandler.sendEmptyMessage(1);
	}

	@Override
	public void successResult(String successMsg, String urlMethod) {
		LogUtils.i("--successResult_storeDetails:"+successMsg);
		Message msg = activity.uiHandler.obtainMessage();
		msg.what = 0;
		msg.obj = successMsg;
		activity.uiHandler.sendMessage(msg);
	}
}
