/*
 * Main-thread task posted by ProductListResultCallback when the server tip reports no more data.
 * It hides the loading indicator and shows a no-more-products toast.
 */
package com.lu9.activity;

import com.lu9.utils.UIUtils;

class NoMoreToastRunnable implements Runnable {
    final ProductListResultCallback callback;

    NoMoreToastRunnable(ProductListResultCallback productListResultCallback) {
        this.callback = productListResultCallback;
    }

    @Override
    public void run() {
        callback.activity.setLoadingVisible(false);
        UIUtils.showToastSafe("没有更多的商品了!");
    }
}
