/*
 * Bridges the goods detail network request to GoodsDetailsNewSkuActivity. Results arrive here and
 * are passed on as handler messages, so the activity reacts in mHandler rather than in this
 * callback. Only the failure message carries a payload in msg.obj; on success msg.obj is not set,
 * and the data travels through activity.detail.
 */
package com.lu9.activity;

import android.os.Message;

import com.lu9.bean.GoodDetailData;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

/**
 * Network callback for the goods detail request. It reports to the activity handler as what -2
 * with the error text on failure, or what -1 on success.
 */
class GoodDetailResultListener implements NetResult {
    final GoodsDetailsNewSkuActivity activity;

    GoodDetailResultListener(GoodsDetailsNewSkuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failResult(String errorMsg) {
        LogUtils.e("商品详情的失败结果信息" + errorMsg);
        // obtainMessage takes a pooled Message that is already targeted at mHandler, so
        // sendMessage delivers it there.
        Message msg = activity.mHandler.obtainMessage();
        msg.what = -2;
        msg.obj = errorMsg;
        activity.mHandler.sendMessage(msg);
    }

    @Override
    public void successResult(String json, String url) {
        LogUtils.e("商品详情的成功结果:" + json);
        Message msg = activity.mHandler.obtainMessage();
        msg.what = -1;
        // The parsed detail is stored on the activity before -1 is sent, so the handler can read
        // it when that message arrives.
        activity.detail = GsonUtils.json2Obj(json, GoodDetailData.class);
        activity.mHandler.sendMessage(msg);
    }
}
