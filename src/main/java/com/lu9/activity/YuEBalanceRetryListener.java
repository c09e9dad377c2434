/*
 * Retry listener for the balance error page that YuEHandler shows on code 1; a click calls the
 * activity's initViews again.
 */
package com.lu9.activity;

import android.view.View;

// 加载部分页面里面的重试机制
class YuEBalanceRetryListener implements View.OnClickListener {
    final YuEHandler handler;

    YuEBalanceRetryListener(YuEHandler finalHandler) {
        super();
        this.handler = finalHandler;
    }

    @Override
    public void onClick(View v) {
        // 重试加载数据
        handler.activity.initViews();

    }
}
