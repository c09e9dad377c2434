/*
 * Opens BrandStoreDetailsActivity for store 1 after Catalogue.logIn and checks the pages of its
 * pager. The goods page lists the store's goods and opens a goods detail and the in-store search,
 * and the news page lists articles and plays their video. The goods fragment's paging stops after
 * the last page and recovers after a failed load-more. list reaches the adapter view inside a
 * pull-to-refresh wrapper, and started reads the class name of the next started activity.
 */
package com.lu9.catalogue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.BrandStoreDetailsActivity;
import com.lu9.activity.GoodsDetailsNewSkuActivity;
import com.lu9.activity.InformationDetailsActivity;
import com.lu9.activity.StoreSearchActivity;
import com.lu9.adapter.MyFragmentPagerAdapter;
import com.lu9.fragment.StoreAllFragment;
import com.youku.player.base.YoukuPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A brand's store page, opened with the store's id as the brand list and attention list open it. */
public class BrandStoreTest extends AppTestBase {

    private BrandStoreDetailsActivity screen;

    @Before
    public void open() {
        Catalogue.logIn();
        Intent intent = new Intent().putExtra("storeId", "1");
        screen = Robolectric.buildActivity(BrandStoreDetailsActivity.class, intent).setup().get();
    }

    /** The list or grid inside the pull-to-refresh view of the page. */
    private AdapterView<?> list(int id) {
        // getRefreshableView gives the inner list or grid that holds the rows.
        return (AdapterView<?>) ((PullToRefreshBase<?>) screen.findViewById(id)).getRefreshableView();
    }

    private static String started(android.app.Activity from) {
        // getNextStartedActivity removes the intent it returns, so callers that also need its
        // extras peek at it first.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void listsTheStoreGoodsAndOpensOne() {
        AdapterView<?> goods = list(R.id.ptr_view);
        // The pager makes its pages at its first layout, so frames have to pass.
        waitFor(() -> Catalogue.frame() && goods.getAdapter() != null && Catalogue.rows(goods).getCount() == 2);
        waitFor(() -> screen.mTitle.getText().toString().equals("安步官方旗舰店"));
        Catalogue.row(goods, 0).performClick();
        // Peeked before started() consumes the same intent.
        Intent detail = shadowOf(screen).peekNextStartedActivity();
        assertEquals(GoodsDetailsNewSkuActivity.class.getName(), started(screen));
        assertEquals("201", detail.getStringExtra("pid"));

        screen.findViewById(R.id.rl_title_right).performClick();
        Intent search = shadowOf(screen).peekNextStartedActivity();
        assertEquals(StoreSearchActivity.class.getName(), started(screen));
        assertEquals("1", search.getStringExtra("storeId"));
    }

    @Test
    public void showsTheStoreNewsAndPlaysItsVideo() {
        // Page 1 of the pager holds the news list; false switches pages without the scroll
        // animation.
        screen.mViewPager.setCurrentItem(1, false);
        AdapterView<?> news = list(R.id.ptr_view_info);
        waitFor(() -> news.getAdapter() != null && Catalogue.rows(news).getCount() == 3);
        // The player class records each video id it was asked to play; this one comes from the
        // store's news.
        assertTrue(YoukuPlayer.played().contains("XMTQ2NjE3MDAwMA=="));
        View first = Catalogue.row(news, 0);
        assertEquals("安步跑团城市夜跑", ((TextView) first.findViewById(R.id.cx_title)).getText().toString());
        first.performClick();
        Intent article = shadowOf(screen).peekNextStartedActivity();
        assertEquals(InformationDetailsActivity.class.getName(), started(screen));
        assertEquals("4", article.getStringExtra("id"));
    }

    @Test
    public void goodsPagingStopsAfterTheLastPage() {
        AdapterView<?> goods = list(R.id.ptr_view);
        waitFor(() -> Catalogue.frame() && goods.getAdapter() != null && Catalogue.rows(goods).getCount() == 2);
        // Fragment 0 of the pager adapter is the goods list; its pull handlers are called
        // directly, with no drag gesture.
        StoreAllFragment all = (StoreAllFragment) ((MyFragmentPagerAdapter) screen.mViewPager.getAdapter()).getFragment(0);
        all.onPullUpToRefresh(null);
        // With both goods already shown, a load-more gets the no-more toast and the list keeps its
        // two rows.
        assertEquals("没有更多商品！", waitForToast());
        assertEquals(2, Catalogue.rows(goods).getCount());

        // A load-more that fails, then a pull-down: the first page replaces the list.
        whileFailing("storeProducts", () -> {
            all.onPullUpToRefresh(null);
            // Draining inside the failing window makes the load-more receive the 500 before the
            // stub recovers.
            drainReplies();
        });
        // The current adapter is kept so the wait below can see the pull-down install a new one.
        Object before = goods.getAdapter();
        all.onPullDownToRefresh(null);
        waitFor(() -> goods.getAdapter() != before);
        // After the pull-down the list holds the first page alone, still two rows.
        assertEquals(2, Catalogue.rows(goods).getCount());
    }
}
