/*
 * Callback for order submission. A failure posts message 5 with the failure text as obj. A success
 * parses ConfirmOrderResult and posts message 4 with its data as obj.
 */
package com.lu9.activity.order;

import android.os.Message;

import com.lu9.bean.ConfirmOrderResult;
import com.lu9.bean.ConfirmOrderResult.Data;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

class ConfirmOrderSubmitResult implements NetResult {
    final ConfirmOrderActivity activity;

    ConfirmOrderSubmitResult(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failResult(String failMessage) {
        Message msg = activity.mHandler.obtainMessage();
        msg.what = 5;
        msg.obj = failMessage;
        activity.mHandler.sendMessage(msg);
    }

    @Override
    public void successResult(String data, String url) {
        LogUtils.e("successResult:" + data);
        ConfirmOrderResult result = GsonUtils.json2Obj(data, ConfirmOrderResult.class);
        Data orderNumbers = result.data;
        Message msg = activity.mHandler.obtainMessage();
        msg.what = 4;
        // For what 4 the handler must cast obj to ConfirmOrderResult.Data. Gson leaves it null if
        // the reply has no data field.
        msg.obj = orderNumbers;
        activity.mHandler.sendMessage(msg);
    }

}
