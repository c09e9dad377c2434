/*
 * Tests the H5 home tab. Helpers reach the WebView inside its pull-to-refresh wrapper, fake the
 * chrome client reporting full progress, and call the web client's link handler directly as if a
 * link had been tapped, returning the screen it starts. The tests follow the page load and the
 * cache-time preference through refresh, and check the two title-bar buttons. They also map each
 * link pattern to its screen and extras, with unknown links going to the generic H5 screen.
 */
package com.lu9.main;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.BrandStoreDetailsActivity;
import com.lu9.activity.FashionAnchorActivity;
import com.lu9.activity.GoodsDetailsNewSkuActivity;
import com.lu9.activity.H5Activity;
import com.lu9.activity.InformationDetailsActivity;
import com.lu9.activity.MainActivity;
import com.lu9.activity.SearchActivity;
import com.lu9.activity.SecondClassifyActivity;
import com.lu9.activity.order.IntegralMallActivity;
import com.lu9.activity.qr.CaptureActivity;
import com.lu9.fragment.menu.NewHomeH5Fragment;
import com.lu9.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The H5 home tab: the home page, its loading and refresh, the QR and search buttons, and where links go. */
public class HomeTabTest extends AppTestBase {

    private static WebView web(MainActivity main) {
        return ((PullToRefreshWebView) main.findViewById(R.id.pull_refresh_webview)).getRefreshableView();
    }

    /** The page reports it is done, as the WebView does; the fragment waits 300 ms. */
    private static void finishLoading(MainActivity main) {
        // Progress 100 is what the fragment treats as done; without idling the looper, the delayed
        // hiding of the loading view never runs.
        shadowOf(web(main)).getWebChromeClient().onProgressChanged(web(main), 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** A tapped link, as the WebView hands it to its client; returns the screen it starts. */
    private static Intent tapLink(MainActivity main, String url) {
        // Returning true means the app handled the URL itself instead of letting the WebView
        // navigate.
        assertTrue(shadowOf(web(main)).getWebViewClient().shouldOverrideUrlLoading(web(main), url));
        // Yields null when the handler started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theHomePageLoadsAndPullToRefreshReloadsAnOldCache() throws Exception {
        MainActivity main = Main.open(MainActivity.HOME);
        String home = "http://app.mall.example/index.html";
        assertEquals(home, shadowOf(web(main)).getLastLoadedUrl());
        // Fetches the home URL inside the JVM and checks that it serves an HTML page.
        try (InputStream in = new URL(home).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<html>"));
        }
        View loading = main.findViewById(R.id.loading_page);
        assertTrue(loading.isShown());
        finishLoading(main);
        assertFalse(loading.isShown());
        // A finished load stores the cache time in milliseconds.
        assertTrue(PrefUtils.getLong("cacheTime", -1) > 0);

        NewHomeH5Fragment fragment = (NewHomeH5Fragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        PullToRefreshWebView pull = (PullToRefreshWebView) main.findViewById(R.id.pull_refresh_webview);
        long cached = PrefUtils.getLong("cacheTime", -1);
        // A refresh right after a load keeps the cached page, so the stored time is unchanged.
        fragment.onRefresh(pull);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(cached, PrefUtils.getLong("cacheTime", -1));

        // Back-dating the cache time by 6 × 60 × 1000 = 360000 ms makes the next refresh reload.
        PrefUtils.putLong("cacheTime", System.currentTimeMillis() - 6 * 60 * 1000);
        fragment.onRefresh(pull);
        // The reload resets the stored time to -1; the default of 0 passed here shows that the key
        // really holds -1 rather than being absent.
        assertEquals(-1, PrefUtils.getLong("cacheTime", 0));
        assertTrue(loading.isShown());
        finishLoading(main);
        assertFalse(loading.isShown());
        // The new time must fall within the last minute, proving this reload wrote it.
        assertTrue(PrefUtils.getLong("cacheTime", -1) > System.currentTimeMillis() - 60 * 1000);
    }

    @Test
    public void theQrAndSearchButtonsOpenTheirScreens() {
        MainActivity main = Main.open(MainActivity.HOME);
        View titleBar = main.findViewById(R.id.title_bar);
        titleBar.findViewById(R.id.rl_title_left).performClick();
        assertEquals(CaptureActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        titleBar.findViewById(R.id.rl_title_right).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linksGoToTheScreenTheyNameAndOthersToTheH5Screen() {
        MainActivity main = Main.open(MainActivity.HOME);
        String app = "http://www.mall.example/app/";

        Intent category = tapLink(main, app + "category/11.html");
        assertEquals(SecondClassifyActivity.class.getName(), category.getComponent().getClassName());
        // category/11.html yields cid 11; the number in each path becomes the id extra of its
        // screen.
        assertEquals("11", category.getStringExtra("cid"));
        Intent goods = tapLink(main, app + "f/102.html");
        assertEquals(GoodsDetailsNewSkuActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("102", goods.getStringExtra("pid"));
        Intent store = tapLink(main, app + "store/2.html");
        assertEquals(BrandStoreDetailsActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("2", store.getStringExtra("storeId"));
        Intent news = tapLink(main, app + "newsdetail/1.html");
        assertEquals(InformationDetailsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("1", news.getStringExtra("id"));
        Intent anchor = tapLink(main, app + "fashionAnchor/1.html");
        assertEquals(FashionAnchorActivity.class.getName(), anchor.getComponent().getClassName());
        assertEquals(IntegralMallActivity.class.getName(),
                tapLink(main, "http://www.mall.example/app/home/h5/exchange.html").getComponent().getClassName());

        Intent other = tapLink(main, app + "promo/spring.html");
        assertEquals(H5Activity.class.getName(), other.getComponent().getClassName());
        assertEquals(app + "promo/spring.html", other.getStringExtra("url"));
        // The H5 screen is told not to go back inside its WebView; since the lookup defaults to
        // true, false must have been put explicitly.
        assertFalse(other.getBooleanExtra("webGoback", true));

        // A goods link without an id starts nothing and shows a toast.
        assertNull(tapLink(main, app + "f/noid"));
        assertEquals("商品Id为空!", ShadowToast.getTextOfLatestToast());
    }
}
