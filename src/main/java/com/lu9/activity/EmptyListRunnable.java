/*
 * Main-thread task that ProductListResultCallback posts when the product list is null. It hides
 * the loading indicator and shows loadingLayout.
 */
package com.lu9.activity;

import android.view.View;

class EmptyListRunnable implements Runnable {
    final ProductListResultCallback callback;

    EmptyListRunnable(ProductListResultCallback productListResultCallback) {
        this.callback = productListResultCallback;
    }

    @Override
    public void run() {
        callback.activity.setLoadingVisible(false);
        callback.activity.loadingLayout.setVisibility(View.VISIBLE);
    }
}
