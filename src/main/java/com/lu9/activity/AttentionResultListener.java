/*
 * Network callback that passes the result of the follow-list request to the activity's handler, so
 * the result is dealt with on that handler's thread. A failure is sent with what set to 1 and the
 * error text. A success is sent with what set to 0 and the raw JSON string.
 */
package com.lu9.activity;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

/**
* 关注数据加载的监听类
*/
class AttentionResultListener implements NetResult {
    final AttentionActivity activity;

    AttentionResultListener(AttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failResult(String errorMsg) {
        LogUtils.i("--关注加载数据失败:"+errorMsg);
        // obtainMessage takes a Message from the pool that is already aimed at this handler, so
        // sendMessage needs no target to be set.
        Message msg = activity.handler.obtainMessage();
        msg.obj = errorMsg;
        msg.what = 1;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void successResult(String json, String url) {
        LogUtils.i("--successResult_attention:"+json);
        Message msg = activity.handler.obtainMessage();
        msg.what = 0;
        msg.obj = json;
        activity.handler.sendMessage(msg);
    }
}
