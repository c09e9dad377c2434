/*
 * Hosts the home page web view inside a pull-to-refresh container, with scan and search buttons on
 * the title bar. createRootView inflates and injects the views, configures the web view and marks
 * the cache for clearing. initViews then shows the loading page, clears the web cache once if it
 * was marked, and loads the home page address. A pull-to-refresh compares the stored "cacheTime"
 * preference with the clock to choose between a full reload and a short delayed refresh task. The
 * web clients and title bar listeners get this fragment so they can reach its package-visible
 * fields.
 */
package com.lu9.fragment.menu;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.base.BaseFragment;
import com.lu9.utils.LogUtils;
import com.lu9.utils.PrefUtils;
import com.lu9.utils.UIUtils;
import com.lu9.utils.WebViewUtils;
import com.lu9.widget.Lu9LoadingPage;
import com.lu9.widget.view.MyTitleBar;

/**
 * Home page fragment that shows the H5 home page in a pull-to-refresh web
 * view below the title bar.
 */
public class NewHomeH5Fragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<WebView> {

    @ViewInject(R.id.title_bar)
    private MyTitleBar titleBar;

    @ViewInject(R.id.pull_refresh_webview)
    PullToRefreshWebView pullRefreshView;

    @ViewInject(R.id.loading_page)
    Lu9LoadingPage loadingPage;

    private WebView webView;
    /**
     * Set by createRootView and consumed by the next initViews, so the cache is cleared once per
     * created view, not on every reload.
     */
    private boolean cacheClearPending;

    private void configureWebView(WebView webView) {
        WebViewUtils.initWebView(activity, webView);
        // Cached copies are used whenever present, which is why the refresh path clears the cache
        // itself to get fresh content.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebViewClient(new HomeH5WebViewClient(this));
        webView.setWebChromeClient(new HomeH5ChromeClient(this));
    }

    private void configureTitleBar(MyTitleBar titleBar) {
        titleBar.setCenterImg(R.drawable.home_logo);
        titleBar.setLeftImg(R.drawable.home_title_scan);
        titleBar.setRightImg(R.drawable.home_title_search);
        titleBar.setOnRightClickListener(new SearchClickListener(this));
        titleBar.setOnLeftClickListener(new CaptureClickListener(this));
    }

    boolean loading;

    @Override
    protected void initViews() {
        loadingPage.showPage(2);
        loadingPage.setVisibility(View.VISIBLE);
        loading = false;
        if (cacheClearPending) {
            webView.clearCache(true);
            cacheClearPending = false;
            // -1 is the "no timestamp" value that onRefresh checks for.
            PrefUtils.putLong("cacheTime", -1);
            LogUtils.e("首次进入清空缓存!");
        }
        webView.loadUrl("http://app.mall.example/index.html");
    }

    @Override
    protected View createRootView() {
        LogUtils.e("初始化首页的视图!");
        View view = View.inflate(getActivity(), R.layout.fragment_h5_home,
                null);
        ViewUtils.inject(this, view);
        loadingPage.setVisibility(View.VISIBLE);
        pullRefreshView.setOnRefreshListener(this);
        webView = pullRefreshView.getRefreshableView();
        configureWebView(webView);
        cacheClearPending = true;
        configureTitleBar(titleBar);
        return view;
    }

    @Override
    public void onRefresh(PullToRefreshBase<WebView> refreshView) {
        long lastClickTime = PrefUtils.getLong("cacheTime", -1);
        if (lastClickTime != -1) {
            LogUtils.e("之前访问过网络!:lastTime" + lastClickTime);
            long timeD = System.currentTimeMillis() - lastClickTime;
            LogUtils.e("时间的差值:>" + timeD);
            // Five minutes is 300000 ms. If the last time was 400000 ms ago, the cache is cleared
            // and initViews reloads. If it was 120000 ms ago, the loading page shows and
            // PostRefreshTask runs after 300 ms.
            if (timeD > 1000 * 60 * 5) {
                LogUtils.e("缓存时间超过五分钟,清空缓存!,重新获取数据");
                webView.clearCache(true);
                PrefUtils.putLong("cacheTime", -1);
                initViews();
            } else {
                LogUtils.e("缓存时间没有超过五分钟!,使用缓存数据");
                loadingPage.setVisibility(View.VISIBLE);
                UIUtils.postDelayed(new PostRefreshTask(this), 300);
            }
        } else {
            // With no stored time, no reload is started here.
            LogUtils.e("之前没有访问过网络!");
        }
    }

}
