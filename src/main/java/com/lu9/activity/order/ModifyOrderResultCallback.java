/*
 * Callback for the order-modify request on the confirm screen. A failure logs and posts message 7
 * with no payload. A success parses ModifyOrderResult and posts message 6 with its list of Data as
 * obj.
 */
package com.lu9.activity.order;

import android.os.Message;

import com.lu9.bean.ModifyOrderResult;
import com.lu9.bean.ModifyOrderResult.Data;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

import java.util.List;

class ModifyOrderResultCallback implements NetResult {
    final ConfirmOrderActivity activity;

    ModifyOrderResultCallback(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * 修改订单的回调,返回失败的回调
     */
    @Override
    public void failResult(String failMsg) {
        LogUtils.e("failMsg" + failMsg);
        Message msg = activity.mHandler.obtainMessage();
        msg.what = 7;
        activity.mHandler.sendMessage(msg);
    }

    /**
     * 修改订单的回调,返回成功的回调
     */
    @Override
    public void successResult(String data, String url) {
        LogUtils.e("successResult" + data);
        ModifyOrderResult modifyOrderResult = GsonUtils.json2Obj(data, ModifyOrderResult.class);
        List<Data> orderResultData = modifyOrderResult.data;
        Message msg = activity.mHandler.obtainMessage();
        msg.what = 6;
        // For what 6 the handler must cast obj to List<ModifyOrderResult.Data>. Gson leaves it
        // null if the reply has no data field.
        msg.obj = orderResultData;
        activity.mHandler.sendMessage(msg);
    }

}
