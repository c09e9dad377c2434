/*
 * Keeps link navigation inside the fragment's WebView.
 */
package com.lu9.fragment.menu.brand;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class InformationWebViewClient extends WebViewClient {
	final InformationFragment informationFragment;

	InformationWebViewClient(InformationFragment informationFragment) {
		this.informationFragment = informationFragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The URL is loaded into this same view, and the base class's return value, false by
		// default, is passed back.
		view.loadUrl(url);
		return super.shouldOverrideUrlLoading(view, url);
	}
}
