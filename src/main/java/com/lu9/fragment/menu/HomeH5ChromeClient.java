/*
 * Watches page-load progress for NewHomeH5Fragment. At 100 it schedules ProgressFinishTask after
 * 300 ms to hide the loading page and end the refresh. Whenever the fragment's loading flag is
 * set, it shows the error page on the main thread.
 */
package com.lu9.fragment.menu;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lu9.utils.LogUtils;
import com.lu9.utils.UIUtils;

class HomeH5ChromeClient extends WebChromeClient {
    final NewHomeH5Fragment fragment;

    HomeH5ChromeClient(NewHomeH5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        LogUtils.e("newProgress:" + newProgress);
        if (newProgress == 100) {
            LogUtils.e("加载完成!");
            // 页面加载完成改变刷新事件
            UIUtils.postDelayed(new ProgressFinishTask(this), 300);
        }
        // HomeH5WebViewClient.onReceivedError sets loading, and this check runs on every progress
        // update, not only at 100.
        if (fragment.loading) {
            UIUtils.runInMainThread(new ShowErrorPageTask(this));
        }
    }
}
