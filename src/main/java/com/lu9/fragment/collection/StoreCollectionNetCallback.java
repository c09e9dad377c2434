/*
 * Receives the outcome of the store collection request and forwards it to
 * L_StoreCollectionFragment's handler, so the list is updated in handleMessage rather than in this
 * callback. Failures go as what 1 with the message text, and successes go as what 0 with the first
 * result string; the json argument is not forwarded.
 */
package com.lu9.fragment.collection;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

/**
 * Description: 店铺收藏 网络回调接口实现类
 */
class StoreCollectionNetCallback implements NetResult {
    final L_StoreCollectionFragment fragment;

    StoreCollectionNetCallback(L_StoreCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void failResult(String failMsg) {
        LogUtils.i("--failMsg_storeCollection:" + failMsg);
        Message msg = fragment.handler.obtainMessage();
        msg.obj = failMsg;
        msg.what = 1;
        fragment.handler.sendMessage(msg);
    }

    @Override
    public void successResult(String JsonBean, String json) {
        LogUtils.i("--successResult_storeCollection:" + JsonBean);
        Message msg = fragment.handler.obtainMessage();
        msg.what = 0;
        msg.obj = JsonBean;
        fragment.handler.sendMessage(msg);
    }
}
