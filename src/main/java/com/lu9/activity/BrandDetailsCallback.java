/*
 * Passes the result of the brand details network request to the activity's handler as a Message. A
 * failure sends what 1 and a success sends what 0, and in both cases obj carries the raw text.
 */
package com.lu9.activity;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;

// 连接网络
class BrandDetailsCallback implements NetUtils.NetResult{
    final BrandDetailsActivity activity;

    BrandDetailsCallback(BrandDetailsActivity activity){
        super();
        this.activity =activity;
    }

    @Override
    public void failResult(String result) {
        LogUtils.i("--数据加载失败:" + result);
        // obtainMessage takes a pooled Message that is already bound to this handler, so
        // sendMessage needs no target set.
        Message msg = activity.handler.obtainMessage();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);

    }

    @Override
    public void successResult(String result, String extra) {
        LogUtils.i("--successResult_Brand:"+ result);
        // 加载数据成功
        Message msg = activity.handler.obtainMessage();
        msg.what = 0;
        msg.obj = result;
        activity.handler.sendMessage(msg);

    }
}
