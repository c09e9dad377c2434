/*
 * Forwards store detail results to the activity's uiHandler, so parsing and view updates run in
 * StoreDetailsHandler. Success sends what 0 with the JSON as obj, and failure sends what 1.
 */
package com.lu9.activity;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;

class StoreDetailsResultCallback implements NetUtils.NetResult {
    final StoreDetailsActivity activity;

    StoreDetailsResultCallback(StoreDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failResult(String result) {
        LogUtils.e("--数据访问失败：" + result);
        activity.uiHandler.sendEmptyMessage(1);
    }

    @Override
    public void successResult(String result, String tip) {
        LogUtils.i("--successResult_storeDetails:" + result);
        Message message = activity.uiHandler.obtainMessage();
        message.what = 0;
        message.obj = result;
        activity.uiHandler.sendMessage(message);
    }
}
