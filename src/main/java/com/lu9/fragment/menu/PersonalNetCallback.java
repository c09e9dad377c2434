/*
 * Turns the personal-data network result into a message on PersonalFragment's messageHandler. A
 * message with what 0 carries the response text and one with what 1 carries the failure text, so
 * views are updated where that handler runs.
 */
package com.lu9.fragment.menu;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;

class PersonalNetCallback implements NetUtils.NetResult {
    private final PersonalFragment fragment;

    PersonalNetCallback(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void failResult(String failMsg) {
        // 失败回调
        LogUtils.i("--failMsg_personal:" + failMsg);
        // The message is taken from the handler it is sent to, so that handler receives it
        // whichever thread made the callback.
        Message msg = fragment.messageHandler.obtainMessage();
        msg.obj = failMsg;
        msg.what = 1;
        fragment.messageHandler.sendMessage(msg);
    }

    @Override
    public void successResult(String result, String url) {
        LogUtils.i("--successResult_Personal:" + result);
        Message msg = fragment.messageHandler.obtainMessage();
        msg.what = 0;
        msg.obj = result;
        fragment.messageHandler.sendMessage(msg);
    }
}
