/*
 * Posted 300 ms after the web page reports full progress: it hides the loading view, ends the
 * pull-to-refresh animation and clears the activity's refreshing flag.
 */
package com.lu9.activity;

import com.lu9.utils.LogUtils;

class DelayedRefreshRunnable implements Runnable {
    final H5WebChromeClient parent;

    DelayedRefreshRunnable(H5WebChromeClient parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        LogUtils.e("延迟显示!");
        parent.activity.setLoadingVisible(false);
        //隐藏刷新view
        parent.activity.refreshView.onRefreshComplete();
        if (parent.activity.isRefreshing) {
            parent.activity.isRefreshing = false;
        }
    }
}
