/*
 * Wraps HTML fragments in full pages, applies fixed WebView settings, and maps known in-app URLs
 * to native activities. The two wrappers differ only in their head: one caps image width, the
 * other adds mobile meta tags. initWebView delegates with isHandleLink true, which leaves the
 * WebView's client as it is, while false installs a client that cancels every navigation.
 * handleLinkId is called separately with a URL and returns false only when the path parsed but its
 * type segment matched no rule.
 */
package com.lu9.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lu9.activity.BrandStoreDetailsActivity;
import com.lu9.activity.FashionAnchorActivity;
import com.lu9.activity.GoodsDetailsNewSkuActivity;
import com.lu9.activity.InformationDetailsActivity;
import com.lu9.activity.InformationListActivity;
import com.lu9.activity.SecondClassifyActivity;
import com.lu9.activity.order.IntegralMallActivity;

import java.util.Arrays;

public class WebViewUtils {

    /**
     * 获取html数据的页面
     *
     * @param htmlStr
     * @return
     */
    public static String getHtmlData(String htmlStr) {
        // The style rule scales any image wider than the page down to 100% width while keeping its
        // aspect ratio.
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, nickName-scalable=no\"> "
                + "<style>img{max-width: 100%; width:auto; height:auto;}</style>" + "</head>";
        // htmlStr is inserted unescaped into the body; a null argument becomes the text null
        // through string concatenation.
        return "<html>" + head + "<body>" + htmlStr + "</body></html>";
    }


    /**
     * 获取带移动端meta的html页面
     *
     * @param htmlStr
     * @return
     */
    public static String getNewData(String htmlStr) {
        // Same body insertion as getHtmlData, with a head that disables user scaling and
        // telephone-number detection.
        return "<html lang=\"zh-cn\" ng-app=\"app\"><head>" +
                "<meta charset=\"utf-8\">" +
                "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge,chrome=1\">" +
                "<title></title>" +
                "<meta name=\"description\" content=\"\">" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0\" />" +
                "<meta name=\"apple-mobile-web-app-capable\" content=\"yes\" />" +
                "<meta name=\"apple-mobile-web-app-status-bar-style\" content=\"black\" />" +
                "<meta content=\"telephone=no\" name=\"format-detection\" />" +
                "</head><body>" + htmlStr + "</body></html>";
    }


    /**
     * 初始化WebView,不设置内连接拦截
     *
     * @param activity
     * @param webView
     */
    public static void initWebView(final Context activity, final WebView webView) {
        // Passing true means no WebViewClient is installed, so links load inside the WebView as
        // usual.
        initWebViewNoLink(activity, webView, true);
    }


    public static boolean handleLinkId(final Context context, String url) {
        boolean isInnerLink = true;
        // url must be non-null, since these two exact-match checks run outside the try block.
        if (url.equals("http://www.mall.example/app/home/h5/exchange.html")) {
            context.startActivity(new Intent(context, IntegralMallActivity.class));
        } else if (url.equals("http://www.mall.example/app/home/h5/news.html")) {
            context.startActivity(new Intent(context, InformationListActivity.class));
        } else {
            try {
                // Example trace: a URL ending in store/123.html gives typeStr store and nameAndId
                // 123.html; a URL with no slash throws on index -1 and is caught below.
                String[] urlArray = url.split("/");
                LogUtils.e(Arrays.toString(urlArray));
                String typeStr = urlArray[urlArray.length - 2];
                String nameAndId = urlArray[urlArray.length - 1];
                String type = "";
                // Cuts at the first dot, so 12.34.html yields 12; a segment with no dot leaves
                // type empty.
                int indexId = nameAndId.indexOf(".");
                if (indexId != -1) {
                    type = nameAndId.substring(0, indexId);
                }

                LogUtils.e("typeStr:" + typeStr);
                LogUtils.e("typeId:" + type);

                // Lower-casing lets path segments such as fashionAnchor match the lower-case
                // rules.
                typeStr = typeStr.toLowerCase();
                if (typeStr.equals("category")) {
                    LogUtils.e("跳转分类");
                    Intent intent2 = new Intent(context, SecondClassifyActivity.class);
                    intent2.putExtra("cid", type);
                    intent2.putExtra("cname", "");
                    context.startActivity(intent2);
                } else if (typeStr.equals("f")) {
                    LogUtils.e("跳转单品");
                    // Only the product branch rejects an empty id; the other branches pass an
                    // empty string as their extra.
                    if (TextUtils.isEmpty(type)) {
                        UIUtils.showToastSafe("商品Id为空!");
                    } else {
                        Intent intent = new Intent(context, GoodsDetailsNewSkuActivity.class);
                        intent.putExtra("pid", type);
                        context.startActivity(intent);
                    }

                } else if (typeStr.equals("store")) {
                    LogUtils.e("跳转到店铺");
                    Intent store = new Intent(context, BrandStoreDetailsActivity.class);
                    store.putExtra("storeId", type);
                    context.startActivity(store);
                } else if (typeStr.equals("newsdetail")) {
                    LogUtils.e("跳转到资讯详情");
                    Intent intent = new Intent(context, InformationDetailsActivity.class);
                    intent.putExtra("id", type);
                    context.startActivity(intent);
                } else if (typeStr.equals("fashionanchor")) {//fashionAnchor
                    LogUtils.e("测试跳转时尚主播页面");
                    Intent intent = new Intent(context, FashionAnchorActivity.class);
                    intent.putExtra("type", type);
                    context.startActivity(intent);
                } else if (typeStr.equals("category")) {
                    LogUtils.e("测试跳转到分类页面");
                    Intent intent = new Intent(context, SecondClassifyActivity.class);
                    intent.putExtra("cid", type);
                    intent.putExtra("cname", "");
                    context.startActivity(intent);

                } else {
                    // The only path that reports the link as not handled natively.
                    isInnerLink = false;
                    LogUtils.e("没有匹配到规则链接=============================");
                }
            } catch (Exception e) {
                // The exception is logged only, and isInnerLink is still true, so callers see the
                // link as handled.
                LogUtils.e("解析规则发生异常:" + e.getMessage());
            }
        }
        return isInnerLink;
    }

    /**
     * 初始化WebView,isHandleLink为false时拦截内连接
     *
     * @param activity
     * @param webView
     */
    public static void initWebViewNoLink(final Context activity, final WebView webView, final boolean isHandleLink) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);// 不显示缩放按钮
        webSettings.setUseWideViewPort(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Returning true consumes the long press, so the WebView's own handling, such as text
        // selection, never runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //消费长按事件,不做操作
                LogUtils.e("长按了WebView!");
                return true;
            }
        });

        /**按屏幕密度设置缩放  */
        int densityDpi = activity.getResources().getDisplayMetrics().densityDpi;
        // Only exact matches of 240 and 160 are special-cased; every other density, such as 320,
        // gets CLOSE.
        if (densityDpi == 240) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == 160) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }

        // Below KitKat automatic image loading is turned off here and nothing in this method turns
        // it back on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }

        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        if (!isHandleLink) {
            LogUtils.e("初始化WebView,不让内连接,跳转");
            // Returning true cancels every navigation, including tapped links, and the URL is only
            // logged, not passed to handleLinkId.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    //返回true,不加载内连接
                    LogUtils.e("内连接处理:" + url);
                    return true;
                }
            });
        } else {
            LogUtils.e("初始化WebView,当前页面不对内连接,进行操作!");
        }

    }


}
