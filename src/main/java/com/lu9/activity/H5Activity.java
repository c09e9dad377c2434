/*
 * Shows a URL passed in the intent inside a pull-to-refresh WebView. initView reads the url,
 * title, needRefresh and webGoback extras, configures the WebView, then loads the page. A pull
 * calls onRefresh, which goes through the same initViews path. Back, from the key or the title
 * bar, walks the WebView history before finishing, unless webGoback is false.
 */
package com.lu9.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.base.BaseActivity;
import com.lu9.utils.LogUtils;
import com.lu9.utils.WebViewUtils;
import com.lu9.widget.view.MyTitleBar;

public class H5Activity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<WebView> {

	@ViewInject(R.id.webview_content)
	PullToRefreshWebView refreshView;
	private WebView webView;
	TextView titleView;

	String url;
	private String title;
	private boolean needRefresh;
	private boolean webGoBack;

	boolean isRefreshing;

	boolean pageLoaded;

	/**
	 * Clears pageLoaded and shows loading, then reloads the current page when isRefreshing is set,
	 * otherwise loads url from the start.
	 */
	final void initViews() {
		pageLoaded = false;
		setLoadingVisible(true);
		if (isRefreshing) {
			webView.reload();
			LogUtils.e("刷新的网址:" + this.url);
		} else {
			webView.loadUrl(this.url);
			LogUtils.e("加载网址:" + this.url);
		}
	}

	private void setupWebView() {
		LogUtils.e("传递过来的链接地址: " + url);
		WebViewUtils.initWebView(this, webView);

		webView.setWebViewClient(new H5WebViewClient(this));
		webView.setWebChromeClient(new H5WebChromeClient(this));
	}

	@Override
	public void onRefresh(PullToRefreshBase<WebView> refreshView) {
		isRefreshing = true;
		initViews();
	}

	@Override
	protected void setupTitleBar(MyTitleBar titleBar, boolean back,
			boolean refresh) {
		super.setupTitleBar(titleBar, true, true);
		titleView = titleBar.getTvCenter();
	}

	@Override
	protected void initView() {

		setContentView(R.layout.activity_h5_details);

		ViewUtils.inject(this);

		webView = refreshView.getRefreshableView();

		refreshView.setOnRefreshListener(this);

		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		// Both flags default to true when the extras are missing; needRefresh false turns off
		// pulling entirely.
		needRefresh = getIntent().getBooleanExtra("needRefresh", true);
		if (!needRefresh) {
			LogUtils.e("不需要下拉刷新!");
			refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
		}
		webGoBack = getIntent().getBooleanExtra("webGoback", true);

		setupWebView();
		initViews();
	}

	@Override
	protected void initData() {
	}

	@Override
	public void loadingFailer() {
	}

	@Override
	public void loadingSuccess() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is destroyed after super.onDestroy, so the page is released along with the
		// activity.
		webView.destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only when the WebView has history; otherwise the normal handling
		// finishes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void goBack() {
		// With webGoBack false, back always finishes even if the page has history; otherwise the
		// title text is reset from getTitle right after goBack.
		if (!webGoBack) {
			finish();
		} else if (webView.canGoBack()) {
			webView.goBack();

			final String title = webView.getTitle();
			LogUtils.e("页面内返回,重新设置标题:" + title);
			titleView.setText(title);
		} else {
			finish();
		}
	}

	@Override
	public void back(View v) {
		goBack();
	}

}
