/*
 * On a load failure, ends the pull-to-refresh state and shows the error page; the page's retry
 * click reaches the activity through this runnable's activity field.
 */
package com.lu9.activity.order;

class ErrorPageRunnable implements Runnable {
    final IntegralMallActivity activity;

    ErrorPageRunnable(IntegralMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshView.onRefreshComplete();
        this.activity.loadingPage.showErroePage(new RetryClickListener(this));
    }
}
