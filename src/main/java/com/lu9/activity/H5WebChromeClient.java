/*
 * Chrome client for the H5 activity that reacts to load progress and page titles. Every UI change
 * is wrapped in a runnable and run on the main thread.
 */
package com.lu9.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lu9.utils.LogUtils;
import com.lu9.utils.UIUtils;

/**
 * 为了获取网页资源加载的进展,编写的类
 */
class H5WebChromeClient extends WebChromeClient {
    final H5Activity activity;

    H5WebChromeClient(H5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        LogUtils.e("newProgress:" + newProgress);
        // At 100 the loading state is not hidden at once; it is hidden 300 ms later.
        if (newProgress == 100) {
            //延迟隐藏加载状态
            UIUtils.postDelayed(new DelayedRefreshRunnable(this), 300);
        }
        //网络异常显示错误页面
        if (activity.pageLoaded) {
            // pageLoaded is set to true by H5WebViewClient when a load error occurs. While it
            // stays true, each later progress update shows the error page again.
            UIUtils.runInMainThread(new ShowErrorPageRunnable(this));
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        LogUtils.e("Web Title:" + title);
        UIUtils.runInMainThread(new SetTitleRunnable(this, title));
    }

}
