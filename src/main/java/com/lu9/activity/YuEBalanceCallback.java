/*
 * Network callback for the balance request. It forwards the raw text to the activity's handler as
 * what 0 on success or what 1 on failure, the codes YuEHandler treats as balance data and balance
 * error.
 */
package com.lu9.activity;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;

// 获取余额的网络回调
class YuEBalanceCallback implements NetUtils.NetResult{
    final Yu_eActivity activity;
    YuEBalanceCallback(Yu_eActivity activity){
        this.activity = activity;
    }

    @Override
    public void failResult(String result) {
        LogUtils.i("~~~获取数据失败:" + result);

        // 获取数据失败
        Message msg = activity.handler.obtainMessage();
        // Codes 2 and 3 are used by the points callback, so these two must stay distinct from
        // them.
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void successResult(String result, String extra) {
        LogUtils.i("~~~success:" + result);

        //获取数据成功
        Message wantHandlerMsg = activity.handler.obtainMessage();
        wantHandlerMsg.what = 0;
        wantHandlerMsg.obj = result;
        activity.handler.sendMessage(wantHandlerMsg);
    }
}
