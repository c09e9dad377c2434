/*
 * Web view client for the H5 activity. It decides how tapped links load, hides the loading view
 * when a page finishes, and on a load error sets the flag that makes H5WebChromeClient show the
 * error page.
 */
package com.lu9.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lu9.utils.LogUtils;
import com.lu9.utils.WebViewUtils;

/**
 * 为webView编写一个拦截URL内容变化的类
 */
@SuppressWarnings("deprecation")
class H5WebViewClient extends WebViewClient {
    final H5Activity activity;

    H5WebViewClient(H5Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading is shown first. If WebViewUtils.handleLinkId takes the link, loading is hidden
        // again; otherwise the URL loads in this view and is saved on the activity. Returning true
        // stops the web view from also loading the URL itself.
        activity.setLoadingVisible(true);
        LogUtils.e("拦截到的url"+url);
        if(WebViewUtils.handleLinkId(activity, url))
            activity.setLoadingVisible(false);
        else{
            view.loadUrl(url);
            activity.url = url;
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LogUtils.e("页面加载完成");
        activity.setLoadingVisible(false);
        //第一次网页加载完成后，如果加载图片设置为false，就把它设置为true
        if(!view.getSettings().getLoadsImagesAutomatically()){
            view.getSettings().setLoadsImagesAutomatically(true);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        LogUtils.e("页面加载错误,错误码>"+errorCode);
        activity.pageLoaded = true;
        //清空webView的加载数据
        view.loadDataWithBaseURL(null, "", "text/html", "utf-8", null); 
    }
}
