/*
 * Turns the brand-list network result for BrandFragment into a message on that fragment's handler.
 * A message with what 0 carries the response text and one with what 1 carries the failure text.
 */
package com.lu9.fragment.menu;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;

class BrandNetCallback implements NetUtils.NetResult {
    private final BrandFragment fragment;

    /**
     * 网络请求的回调
     */
    BrandNetCallback(BrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void failResult(String failMsg) {
        // 失败回调
        LogUtils.e("--BrandFragment访问失败：" + failMsg);
        // The message comes from the handler it is sent to, so it is processed there on the
        // handler's looper thread, whichever thread made the callback.
        Message msg = fragment.handler.obtainMessage();
        msg.obj = failMsg;
        msg.what = 1;
        fragment.handler.sendMessage(msg);
    }

    @Override
    public void successResult(String result, String url) {
        LogUtils.i("--successResult:" + result);
        Message msg = fragment.handler.obtainMessage();
        msg.obj = result;
        msg.what = 0;
        fragment.handler.sendMessage(msg);
    }
}
