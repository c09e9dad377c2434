/*
 * Hands the outcome of the store collection request to L_StoreCollectionFragmentAA's handler. A
 * failure is sent as what 1 with the failure text, and a success as what 0 with the first result
 * string, so handleMessage processes both on the handler's looper thread.
 */
package com.lu9.fragment.collection;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

/**
 * Description: 店铺收藏 网络回调接口实现类
 */
class AANetCallback implements NetResult {
    final L_StoreCollectionFragmentAA fragment;

    AANetCallback(L_StoreCollectionFragmentAA fragment) {
        this.fragment = fragment;
    }

    @Override
    public void failResult(String failMsg) {
        LogUtils.i("--failMsg_storeCollection:" + failMsg);
        // obtainMessage takes a pooled Message that is already targeted at this handler.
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
