/*
 * Drives the points-mall screen against seeded data and checks its banner, category tabs, goods
 * grid, sorting, the end of paging, a goods row's link, tab filtering and a banner click. The
 * helpers grid and first read the list through its pull-to-refresh wrapper, so every check sees
 * the adapter as it is after the latest reload. Each action is followed by a waitFor on the
 * loading page and the expected content, so assertions run only after the asynchronous load has
 * finished.
 */
package com.lu9.orders;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshHeaderListView;
import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.GoodsDetailsNewSkuActivity;
import com.lu9.activity.H5Activity;
import com.lu9.activity.order.IntegralMallActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The points mall (from the personal centre's title button): banner, tabs, sorted goods and their links. */
public class IntegralMallTest extends AppTestBase {

    /**
     * A ListView with header views hands out a HeaderViewListAdapter, and its counts include the
     * headers. Unwrapping it returns the goods adapter itself, so the count of 3 below counts
     * goods only. A list without headers returns its own adapter unchanged.
     */
    private static ListAdapter grid(IntegralMallActivity screen) {
        ListView list = (ListView) ((PullToRefreshHeaderListView) screen.findViewById(R.id.list_goods)).getRefreshableView();
        ListAdapter a = list.getAdapter();
        return a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /**
     * Builds row 0 with no parent and reads its title, so the grid must hold at least one item or
     * getView fails.
     */
    private static String first(IntegralMallActivity screen) {
        View row = grid(screen).getView(0, null, null);
        return ((TextView) row.findViewById(R.id.tv_order_item_title)).getText().toString();
    }

    @Test
    public void bannerTabsAndGoodsSortAndOpen() {
        Orders.logIn("1071", 2);
        IntegralMallActivity screen = Orders.open(IntegralMallActivity.class);
        // The extra null check covers a loading page that hides before the adapter is set.
        waitFor(() -> Orders.loaded(screen) && grid(screen) != null);
        ViewPager banner = (ViewPager) screen.findViewById(R.id.banner_pager);
        assertEquals(2, banner.getAdapter().getCount());
        ViewGroup tabs = (ViewGroup) screen.findViewById(R.id.header_category_container);
        assertEquals(4, tabs.getChildCount());
        assertEquals("全部", ((TextView) tabs.getChildAt(0).findViewById(R.id.btn_item)).getText().toString());
        assertEquals(3, grid(screen).getCount());
        // Calls the pull-up handler directly instead of simulating a gesture. All 3 goods are
        // already shown, so the next page is empty: the end-of-list toast appears and the count
        // stays 3.
        screen.onPullUpToRefresh((PullToRefreshHeaderListView) screen.findViewById(R.id.list_goods));
        waitFor(() -> ShadowToast.showedToast("没有更多的商品了!"));
        assertEquals(3, grid(screen).getCount());

        // Points, lowest first: the shirt (1590); then by sales: the tea (356 sold).
        screen.findViewById(R.id.tv_sort_price).performClick();
        // Matching the first title as well as loaded keeps the check from passing on the previous
        // load before the sorted result arrives.
        waitFor(() -> Orders.loaded(screen) && first(screen).equals("丽雅纯棉衬衫"));
        screen.findViewById(R.id.tv_sort_sales).performClick();
        waitFor(() -> Orders.loaded(screen) && first(screen).equals("茗香明前龙井 250g"));

        // The click goes to the row's clickable child rather than the row itself. The started
        // intent carries pid "301" and the int type 1.
        grid(screen).getView(0, null, null).findViewById(R.id.rl_order_item_goods_click).performClick();
        Intent goods = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailsNewSkuActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("301", goods.getStringExtra("pid"));
        assertEquals(1, goods.getIntExtra("type", 0));

        // The tea's tab (食品) holds only the tea.
        ((ViewGroup) tabs.getChildAt(3)).findViewById(R.id.btn_item).performClick();
        waitFor(() -> Orders.loaded(screen) && grid(screen).getCount() == 1);
        assertEquals("茗香明前龙井 250g", first(screen));

        // The banner of the exchange page opens it in the H5 screen.
        ((View) banner.getAdapter().instantiateItem(banner, 1)).performClick();
        Intent h5 = shadowOf(screen).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
    }
}
