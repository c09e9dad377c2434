/*
 * Receives the information detail response and hands it to InformationDetailsActivity. On success
 * the JSON is parsed into newsDetail, contentLoaded is set, and what -1 is sent with the raw JSON.
 * On failure what -2 is sent with the error text.
 */
package com.lu9.activity;

import android.os.Message;

import com.lu9.bean.InfoDetailsBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.NetUtils.NetResult;

class InfoDetailsResultCallback implements NetResult {
    final InformationDetailsActivity activity;
    /**
     * Obtained once in the constructor, and the same Message is filled and sent on either path.
     * Use one listener per request.
     */
    Message message;

    InfoDetailsResultCallback(InformationDetailsActivity activity) {
        this.activity = activity;
        message = activity.mHandler.obtainMessage();
    }

    @Override
    public void failResult(String error) {
        // 如果加载失败，发送失败的消息，告知handler
        message.what = -2;
        message.obj = error;
        activity.mHandler.sendMessage(message);
    }

    @Override
    public void successResult(String json,String url) {
        //发送加载成功的消息，告知handler
        message.what = -1;
        // Next the JSON is parsed and only its data part kept; if json2Obj returns null, reading
        // data throws before contentLoaded is set or the message is sent.
        message.obj = json;
        //解析json数据,并且赋值
        activity.newsDetail = GsonUtils.json2Obj(json, InfoDetailsBean.class).data;
        // Set before the message is sent, so the handler already sees the flag as true when -1
        // arrives.
        activity.contentLoaded = true;
        activity.mHandler.sendMessage(message);
    }
}
