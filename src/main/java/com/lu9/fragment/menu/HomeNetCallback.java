/*
 * Posts the home-data network result to HomeFragment's handler, so the result is handled on that
 * handler's thread. A message with what 0 carries the response text and one with what 1 carries
 * the failure text.
 */
package com.lu9.fragment.menu;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;

class HomeNetCallback implements NetUtils.NetResult {
    private final HomeFragment fragment;

    HomeNetCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void failResult(String failMsg) {
        // The message is obtained from the handler it is sent to, so it is delivered to that
        // handler.
        Message msg = fragment.handler.obtainMessage();
        LogUtils.e("首页数据获取失败:" + failMsg);
        msg.obj = failMsg;
        msg.what = 1;
        fragment.handler.sendMessage(msg);
    }

    @Override
    public void successResult(String result, String url) {
        Message msg = fragment.handler.obtainMessage();
        msg.obj = result;
        msg.what = 0;
        fragment.handler.sendMessage(msg);
    }
}
