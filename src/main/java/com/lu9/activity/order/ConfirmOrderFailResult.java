/*
 * Callback for the request that loads confirm-order data. It reports each outcome to the
 * activity's handler: message -2 on failure, after a toast of the failure text, and -1 on success.
 * On success the parsed data goes into orderData and addressChanged is cleared before the message
 * is sent, so the handler already sees both.
 */
package com.lu9.activity.order;

import android.os.Message;

import com.lu9.bean.ConfirmOrderData;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;
import com.lu9.utils.UIUtils;

class ConfirmOrderFailResult implements NetResult {
    final ConfirmOrderActivity activity;

    ConfirmOrderFailResult(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求的失败的回调
     */
    @Override
    public void failResult(String failMsg) {
        LogUtils.e("failMsg:" + failMsg);
        UIUtils.showToastSafe(failMsg);
        Message msg = activity.mHandler.obtainMessage();
        msg.what = -2;
        activity.mHandler.sendMessage(msg);
    }

    /**
     * 请求成功的回调
     */
    @Override
    public void successResult(String data, String url) {
        // json数据转化为JavaBean
        LogUtils.e("确认订单信息返回成功结果:" + data);
        activity.orderData = GsonUtils.json2Obj(data, ConfirmOrderData.class).data;
        Message msg = activity.mHandler.obtainMessage();
        // Cleared before sendMessage, so by the time the handler acts on message -1 the flag is
        // already false.
        activity.addressChanged = false;
        msg.what = -1;
        activity.mHandler.sendMessage(msg);
    }

}
