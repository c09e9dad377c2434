/*
 * Shows one of three static pages in a WebView, chosen by the "classify_name" intent extra:
 * service terms, privacy terms or about. setupTitleBar reads the extra and sets the title, and
 * initView later loads the matching address, so setupTitleBar must run first for classifyName to
 * be set. The loading page is shown while the title bar is set up and hidden right after loadUrl
 * is called.
 */
package com.lu9.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.base.BaseActivity;
import com.lu9.utils.LogUtils;
import com.lu9.widget.view.MyTitleBar;

/**
 * 服务条款/隐私条款/关于页面
 *
 */
public class ServiceActivity extends BaseActivity {
    @ViewInject(R.id.service_web)
    private WebView webView;

    /**
     * Taken from the intent extra; both switches compare it with "service", "privacy" and "about".
     */
    private String classifyName;

    private void initViews() {
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.requestFocus();
        // 设置WebView属性，能够执行Javascript脚本
        WebSettings settings = webView.getSettings();
        // JavaScript and zoom are enabled, and the cache is bypassed, so each visit fetches the
        // page from the network.
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setLightTouchEnabled(true);
        settings.setSupportZoom(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setHapticFeedbackEnabled(false);
        String url = "";
        // A key that matches no case keeps the initial url.
        switch (classifyName) {
            case "service":
                url = "http://app.shop.example/service.html";
                break;
            case "privacy":
                url = "http://app.shop.example/privacy.html";
                break;
            case "about":
                url = "http://app.shop.example/about.html";
                break;
        }
        LogUtils.e("加载的页面地址:" + url);
        webView.loadUrl(url);
        setLoadingVisible(false);
    }

    @Override
    protected void setupTitleBar(MyTitleBar titleBar, boolean showLeft, boolean showRight) {
        super.setupTitleBar(titleBar, true, true);
        classifyName = getIntent().getStringExtra("classify_name");

        switch (classifyName) {
            case "service":
                this.titleBar.setCenterText("服务条款");
                break;
            case "privacy":
                this.titleBar.setCenterText("隐私条款");
                break;
            case "about":
                this.titleBar.setCenterText("关于ShopApp");
                break;
        }
        setLoadingVisible(true);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_common_web);
        ViewUtils.inject(this);

        initViews();
    }

    @Override
    public void loadingFailer() {

    }

    @Override
    public void loadingSuccess() {

    }
}
