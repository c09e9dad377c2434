/*
 * Ends NewHomeH5Fragment's pull refresh by passing RefreshCompleteTask to the main thread, so this
 * task can run on any thread.
 */
package com.lu9.fragment.menu;

import com.lu9.utils.UIUtils;

class PostRefreshTask implements Runnable {
    final NewHomeH5Fragment fragment;

    PostRefreshTask(NewHomeH5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // 结束刷新动画
        UIUtils.runInMainThread(new RefreshCompleteTask(this));
    }
}
