/*
 * Relays the information list result to InformationListActivity's handler, so parsing and UI
 * updates run on that handler's thread, not on the thread of the callback.
 */
package com.lu9.activity;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

/**
 * 资讯列表数据请求结果的监听类
 */
class InfoListResultCallback implements NetResult {
    /**
     * Forwards list request results to the activity handler: what 0 with the JSON on success, what
     * 1 with the error text on failure. Parsing happens in the handler.
     */
    final InformationListActivity activity;

    InfoListResultCallback(InformationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failResult(String errorMsg) {
        LogUtils.i("--加载资讯列表详情数据失败！"+errorMsg);
        // A fresh Message is obtained on every call, unlike the detail callback that fills one
        // prepared Message, so this listener can be called more than once.
        Message msg = activity.handler.obtainMessage();
        msg.what = 1;
        msg.obj = errorMsg;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void successResult(String json, String url) {
        LogUtils.i("--successResult_infoList:"+json);
        Message msg = activity.handler.obtainMessage();
        msg.what = 0;
        msg.obj = json;
        activity.handler.sendMessage(msg);
    }
}
