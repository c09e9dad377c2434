/*
 * Callback for the add-to-cart request on the product detail page. Success posts message 3 to the
 * activity's handler. Failure first queues CartAddToastRunnable on the main thread, which shows
 * the error and resets the button, then posts message 4.
 */
package com.lu9.activity;

import android.os.Message;

import com.lu9.utils.NetUtils.NetResult;
import com.lu9.utils.UIUtils;

class CartAddResultListener implements NetResult {
    final GoodsDetailsNewSkuActivity activity;

    CartAddResultListener(GoodsDetailsNewSkuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failResult(String errorMsg) {
        Message msg = activity.mHandler.obtainMessage();
        msg.what = 4;
        UIUtils.runInMainThread(new CartAddToastRunnable(this, errorMsg));
        activity.mHandler.sendMessage(msg);
    }

    @Override
    public void successResult(String json, String url) {
        Message msg = activity.mHandler.obtainMessage();
        msg.what = 3;
        activity.mHandler.sendMessage(msg);
    }
}
