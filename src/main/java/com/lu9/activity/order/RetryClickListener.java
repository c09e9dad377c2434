/*
 * Reloads the mall when the error page's retry is clicked, by calling initData on the activity
 * held by the failing ErrorPageRunnable.
 */
package com.lu9.activity.order;

import android.view.View;

import com.lu9.utils.LogUtils;

class RetryClickListener implements View.OnClickListener {
    final ErrorPageRunnable retryTask;

    RetryClickListener(ErrorPageRunnable retryTask) {
        this.retryTask = retryTask;
    }

    @Override
    public void onClick(View v) {
        this.retryTask.activity.initData();
        LogUtils.e("点击了错误重试!");
    }
}
