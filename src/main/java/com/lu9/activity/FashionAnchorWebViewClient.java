/*
 * Intercepts every link tapped in the anchor page's WebView. The loading view is shown,
 * WebViewUtils.handleLinkId tries the URL, and the loading view is hidden again only when it
 * handled it.
 */
package com.lu9.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lu9.utils.LogUtils;
import com.lu9.utils.WebViewUtils;

class FashionAnchorWebViewClient extends WebViewClient {

	final FashionAnchorActivity activity;

	FashionAnchorWebViewClient(FashionAnchorActivity activity) {
		this.activity = activity;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.setLoadingVisible(true);
		LogUtils.e("拦截到的url" + url);
		boolean intercepted = WebViewUtils.handleLinkId(activity, url);
		if (intercepted) {
			activity.setLoadingVisible(false);
		} else {
			LogUtils.e("=================没有拦截到链接!");
		}
		// Returning true means the WebView itself never navigates, whether or not the link was
		// handled.
		return true;
	}
}
