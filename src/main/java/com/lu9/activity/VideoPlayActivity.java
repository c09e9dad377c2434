/*
 * Plays a video in a WebView by loading a small HTML page. The page has a sized div and a
 * JavaScript player script that receives the video id from the intent extra "vid".
 * configureWebView has to run before loadData so that scripts and plugins are already enabled when
 * the page loads. The WebView is destroyed together with the activity.
 */
package com.lu9.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.base.BaseActivity;
import com.lu9.utils.LogUtils;
import com.lu9.utils.WebViewUtils;
import com.lu9.widget.Lu9LoadingPage;

public class VideoPlayActivity extends BaseActivity
{
    private String videoId;    // 视频id
    @ViewInject(R.id.video_web)
    private WebView webView;
    @ViewInject(R.id.video_loading_page)
    private Lu9LoadingPage loadingPage5;

    /**
     * This sets options on the settings of the view it is given, but the chrome client goes on the
     * field. Here both are the same view.
     */
    private void configureWebView(WebView webView)
    {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadWithOverviewMode(true);
        // A default WebChromeClient is set on the WebView.
        this.webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void initView()
    {
        // 设置当前界面的布局
        setContentView(R.layout.activity_video_play);
        ViewUtils.inject(this);
        // The loading page is hidden straight away, so it never covers the WebView.
        loadingPage5.setVisibility(View.GONE);
        // 获取界面传递过来的数据
        videoId = getIntent().getStringExtra("vid");
        LogUtils.e("videoUrl:" + videoId);
        // The video id is spliced into the script as a quoted literal. A missing extra becomes the
        // text "null" through string concatenation.
        String VideoScript = "<div id=\"youkuplayer\" style=\"width:360px;height:280px\"></div>"
            + "<script type=\"text/javascript\" src=\"http://player.youku.com/jsapi\"></script>"
            + "<script type=\"text/javascript\">"
            + "player = new YKU.Player('youkuplayer',{"
            + "styleid: '0',"
            + "client_id: 'YOUR_YOUKU_CLIENT_ID',"
            + "vid: '"
            + videoId
            + "',"
            + "autoplay: false,"
            + "show_related: false,"
            + "embsig: 'VERSION_TIMESTAMP_SIGNATURE'"
            + "});</script>";
        configureWebView(webView);
        LogUtils.e("VideoScript:" + WebViewUtils.getNewData(VideoScript));
        // The markup passes through WebViewUtils.getHtmlData before loading and is declared as
        // UTF-8 HTML.
        webView.loadData(WebViewUtils.getHtmlData(VideoScript), "text/html; charset=UTF-8", null);
    }

    @Override
    public void loadingSuccess()
    {

    }

    @Override
    public void loadingFailer()
    {

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // super.onDestroy runs first, and the WebView is then destroyed explicitly.
        webView.destroy();
    }
}
