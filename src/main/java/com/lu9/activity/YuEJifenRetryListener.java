/*
 * Retry listener for the points error page that YuEHandler shows on code 3; a click calls the
 * activity's loadPoints to request the points again.
 */
package com.lu9.activity;

import android.view.View;

// 加载部分页面里面的重试机制
class YuEJifenRetryListener implements View.OnClickListener {
    final YuEHandler handler;

    YuEJifenRetryListener(YuEHandler finalHandler) {
        super();
        this.handler = finalHandler;
    }

    @Override
    public void onClick(View v) {
        // 重试加载数据
        handler.activity.loadPoints();
    }
}
