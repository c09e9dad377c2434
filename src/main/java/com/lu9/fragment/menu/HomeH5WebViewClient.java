/*
 * Controls the home web view of NewHomeH5Fragment. It turns image loading back on once a page
 * finishes and flags load errors so HomeH5ChromeClient can show the error page. It also sends
 * every tapped link out of the web view, either to WebViewUtils.handleLinkId or to a new
 * H5Activity.
 */
package com.lu9.fragment.menu;

import android.content.Intent;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lu9.activity.H5Activity;
import com.lu9.utils.LogUtils;
import com.lu9.utils.WebViewUtils;

class HomeH5WebViewClient extends WebViewClient {

    private final NewHomeH5Fragment fragment;

    HomeH5WebViewClient(NewHomeH5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // 设置图片可加载
        if (!view.getSettings().getLoadsImagesAutomatically()) {
            view.getSettings().setLoadsImagesAutomatically(true);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        LogUtils.e("页面加载错误,错误码>" + errorCode);
        // Setting loading lets HomeH5ChromeClient show the error page. Loading empty HTML replaces
        // the web view's own error content.
        fragment.loading = true;
        view.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.e("拦截到的url:", url);
        // handleLinkId returns false for links it does not take. Those links open in H5Activity
        // with webGoback set to false.
        if (!WebViewUtils.handleLinkId(fragment.activity, url)) {
            Intent intent = new Intent(fragment.activity, H5Activity.class);
            intent.putExtra("url", url);
            intent.putExtra("webGoback", false);
            fragment.activity.startActivity(intent);
        }
        // Returning true in every case means the home web view never loads a link itself.
        return true;
    }
}
