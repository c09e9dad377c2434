/*
 * Retry listener for the cart screen; a click calls the activity's initData again to request the
 * cart data anew.
 */
package com.lu9.activity;

import android.view.View;

/**
 * 重试点击事件
 */
class CartRetryClick implements View.OnClickListener {
    final CartActivity activity;

    CartRetryClick(CartActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 重新加载数据
        activity.initData();
    }
}
