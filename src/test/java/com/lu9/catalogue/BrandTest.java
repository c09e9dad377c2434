/*
 * Opens BrandDetailsActivity for brand 1 and waits for the brand name, then exercises its goods
 * grid, its news tab and its forum tab. tap finds a view by its text and sends a down and an up
 * touch at its centre, so tabs switch through the real touch path; text and list read views of the
 * screen. The forum and goods tests also call the pull handlers directly, wait on the isActLoad
 * and isActRefresh flags, and use whileFailing to make one load-more fail before a pull-down.
 */
package com.lu9.catalogue;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.BrandDetailsActivity;
import com.lu9.activity.GoodsDetailsNewSkuActivity;
import com.lu9.activity.InformationDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A brand's home with its goods, news and forum tabs, opened as goods detail opens it. */
public class BrandTest extends AppTestBase {

    private BrandDetailsActivity screen;

    @Before
    public void open() {
        Catalogue.logIn();
        Intent intent = new Intent().putExtra("brandId", "1");
        screen = Robolectric.buildActivity(BrandDetailsActivity.class, intent).setup().get();
        // Every test starts after the brand reply has filled the header.
        waitFor(() -> text(R.id.tv_brandname).equals("安步"));
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Touches the middle of the view showing word, as a finger on the screen does. */
    private void tap(String word) {
        View root = screen.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains word, and the first match is
        // used, so word should appear in only one view.
        root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        int[] at = new int[2];
        // Coordinates in the window match the ones the decor view receives with a touch event.
        found.get(0).getLocationInWindow(at);
        // A view at (100, 40) that is 200 wide and 60 high is touched at (200, 70).
        float x = at[0] + found.get(0).getWidth() / 2f, y = at[1] + found.get(0).getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click the touch posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AdapterView<?> list(int id) {
        return (AdapterView<?>) screen.findViewById(id);
    }

    @Test
    public void showsTheBrandAndItsGoodsAndOpensOne() {
        // The info count came with the brand reply awaited in open.
        assertEquals("3", text(R.id.tv_info_count));
        AdapterView<?> goods = list(R.id.gv_goods);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2);
        Catalogue.row(goods, 0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailsNewSkuActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("201", detail.getStringExtra("pid"));
    }

    @Test
    public void opensANewsItemOfTheNewsTab() {
        tap("资讯");
        // The news tab is page 1 of the pager.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.custom_viewpager)).getCurrentItem());
        AdapterView<?> news = list(R.id.lv_news);
        waitFor(() -> news.getAdapter() != null && news.getAdapter().getCount() == 3);
        // The web view was loaded with HTML that embeds the news video's id.
        assertTrue(shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadData().data.contains("vid: 'XMTQ2NjE3MDAwMA"));
        Catalogue.row(news, 0).performClick();
        // The article can start after a later pass of the looper, so the intent is awaited before
        // it is taken.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(InformationDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("id"));
    }

    @Test
    public void postsToTheForumButNotAnEmptyPost() {
        EditText speak = (EditText) screen.findViewById(R.id.et_speak);
        // The speak field stays hidden until the forum tab is shown.
        assertFalse(speak.isShown());
        tap("论坛");
        AdapterView<?> posts = list(R.id.lv_BBS);
        waitFor(() -> posts.getAdapter() != null);
        waitFor(() -> !text(R.id.tv_bbs_count).isEmpty());
        // The post count before posting, to check below that it rises by one.
        int before = Integer.parseInt(text(R.id.tv_bbs_count));
        assertTrue(speak.isShown());
        ArrayList<View> loading = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(loading, "加载中...", View.FIND_VIEWS_WITH_TEXT);
        // The loading views are gathered once, and the wait ends when none of them is shown, so
        // the first page is in place before posting.
        waitFor(() -> loading.stream().noneMatch(View::isShown));

        // Blank text counts as empty and gets the empty toast; Enter is what sends a post.
        speak.setText("   ");
        speak.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("您还没有输入内容。。。", waitForToast());

        ShadowToast.reset();
        speak.setText("跑了十公里，脚感很好");
        speak.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("评论成功！", waitForToast());
        // The new post becomes the first row, and the count rises by one.
        waitFor(() -> ((TextView) Catalogue.row(posts, 0).findViewById(R.id.content)).getText().toString()
                .equals("跑了十公里，脚感很好"));
        assertEquals(String.valueOf(before + 1), text(R.id.tv_bbs_count));

        // A load-more that fails, then a pull-down: page 1 comes again, not a page past the end.
        ShadowToast.reset();
        whileFailing("brandBBSList", () -> {
            screen.onPullUpToRefresh(null);
            // The failing page load reports its failure toast while the stub still answers 500.
            assertEquals("获取数据失败!", waitForToast());
        });
        ShadowToast.reset();
        screen.onPullDownToRefresh(null);
        waitFor(() -> !screen.isActRefresh);
        // After the refresh ends, it must not have shown the no-more-data toast.
        assertFalse(ShadowToast.showedToast("没有更多的数据了 !"));
    }

    @Test
    public void refreshingTheGoodsStartsAgainAtPageOne() {
        AdapterView<?> goods = list(R.id.gv_goods);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2);
        screen.onPullUpToRefresh(null);
        // The load-more finishes before the pull-down starts, so the two replies don't overlap.
        waitFor(() -> !screen.isActLoad);
        screen.onPullDownToRefresh(null);
        waitFor(() -> !screen.isActRefresh);
        // The pull-down brings the grid back to the two goods of page 1.
        assertEquals(2, goods.getAdapter().getCount());

        // A load-more that fails, then a pull-down: page 1 comes again, with what changed on it.
        ShadowToast.reset();
        whileFailing("brandProductList", () -> {
            screen.onPullUpToRefresh(null);
            assertEquals("获取新数据失败!", waitForToast());
        });
        // The stub's stored product is changed in place, so the refreshed page shows the new name;
        // finally puts the old name back for later tests.
        JsonObject product = StubServer.store().find("products", "id", "201");
        String name = product.get("name").getAsString();
        product.addProperty("name", "安步轻跑运动鞋 新款");
        try {
            screen.onPullDownToRefresh(null);
            waitFor(() -> !screen.isActRefresh);
            assertEquals("安步轻跑运动鞋 新款", ((TextView) Catalogue.row(goods, 0).findViewById(R.id.goods_name)).getText().toString());
        } finally {
            product.addProperty("name", name);
        }
    }
}
