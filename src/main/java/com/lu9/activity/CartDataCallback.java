/*
 * Handles the cart load request. A success clears and replaces the activity's storeList with the
 * data parsed from the JSON, then sends what -1 to mHandler. A failure whose text contains 没有数据了
 * shows the empty view on the main thread; any other non-empty failure sends what -2 with the
 * text.
 */
package com.lu9.activity;

import android.os.Message;
import android.text.TextUtils;

import com.lu9.bean.CartResultBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.UIUtils;

class CartDataCallback implements NetUtils.NetResult {
    final CartActivity activity;

    CartDataCallback(CartActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void failResult(String result) {
        LogUtils.e("获取购物车信息失败,错误信息:" + result);
        // A null or empty failure text sends no message and leaves the UI as it is.
        if (!TextUtils.isEmpty(result)) {
            if (result.contains("没有数据了")) {
                UIUtils.runInMainThread(new CartEmptyRunnable(this));
            } else {
                Message msg = activity.mHandler
                        .obtainMessage();
                msg.what = -2;
                msg.obj = result;
                activity.mHandler.sendMessage(msg);
            }
        }
    }

    @Override
    public void successResult(String result, String extra) {
        LogUtils.e("获取购物车数据成功:\n" + result);
        final Message msg = activity.mHandler.obtainMessage();
        msg.what = -1;
        if (activity.storeList != null) {
            activity.storeList.clear();
        }

        // storeList is assigned before the message is sent, so when the handler gets -1 the new
        // list is already in place.
        activity.storeList = GsonUtils.json2Obj(result, CartResultBean.class).data;

        activity.mHandler.sendMessage(msg);
    }
}
