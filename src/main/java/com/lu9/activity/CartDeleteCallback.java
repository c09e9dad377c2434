/*
 * Handles the request that deletes cart items on the server. A failure is logged and its text
 * shown as a toast; a success runs CartDeleteRunnable on the main thread to drop the checked
 * products from the activity.
 */
package com.lu9.activity;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.UIUtils;

class CartDeleteCallback implements NetUtils.NetResult {
    final CartActivity activity;

    CartDeleteCallback(CartActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void failResult(String result) {
        LogUtils.e("删除服务端商品失败:" + result);
        UIUtils.showToastSafe( result);
    }

    @Override
    public void successResult(String result, String extra) {

        LogUtils.e("删除服务端的商品成功:" + extra);
        UIUtils.runInMainThread(new CartDeleteRunnable(this));
    }
}
