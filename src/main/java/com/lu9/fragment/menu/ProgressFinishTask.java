/*
 * Runs once a home page has finished loading. It hides the loading page, ends the pull refresh and
 * records the first load time.
 */
package com.lu9.fragment.menu;

import android.view.View;

import com.lu9.utils.LogUtils;
import com.lu9.utils.PrefUtils;

class ProgressFinishTask implements Runnable {
    private final HomeH5ChromeClient chromeClient;

    ProgressFinishTask(HomeH5ChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void run() {
        LogUtils.e("延迟显示!");
        chromeClient.fragment.loadingPage.setVisibility(View.GONE);
        chromeClient.fragment.pullRefreshView.onRefreshComplete();
        LogUtils.e("");
        long lastCacheTime = PrefUtils.getLong("cacheTime", -1);

        // A value of -1 is the default returned when no cacheTime is stored. Only in that case is
        // the current time saved, so an existing time is never overwritten here.
        if (-1 == lastCacheTime) {
            PrefUtils.putLong("cacheTime", System.currentTimeMillis());
            LogUtils.e("本地没有存储时间:获取当前的时间存储!");
        }
    }
}
