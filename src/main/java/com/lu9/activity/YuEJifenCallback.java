/*
 * Network callback for the points request. A success sends the raw response to the activity's
 * handler as what 2 and a failure sends the error text as what 3. YuEHandler treats these as
 * points data and points error, kept apart from the balance codes 0 and 1.
 */
package com.lu9.activity;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;

// 获取积分的网络回调
class YuEJifenCallback implements NetUtils.NetResult{
    final Yu_eActivity activity;
    YuEJifenCallback(Yu_eActivity activity){
        this.activity = activity;
    }

    @Override
    public void failResult(String result) {
        LogUtils.i("~~~获取数据失败_jifen:" + result);

        // 获取数据失败
        Message msg = activity.handler.obtainMessage();
        msg.what = 3;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void successResult(String result, String extra) {
        LogUtils.i("~~~success_jifen:" + result);

        //获取数据成功
        Message wantHandlerMsg = activity.handler.obtainMessage();
        wantHandlerMsg.what = 2;
        wantHandlerMsg.obj = result;
        activity.handler.sendMessage(wantHandlerMsg);
    }
}
