/*
 * Tests StoreDetailsActivity and StoreSearchActivity for store 2, both built from the same intent
 * after Catalogue.logIn. The store page is checked for its sort buttons, the goods it opens and
 * its search button. The search screen is checked for the empty-word toast, the no-data view,
 * paging to the end and recovery after a failed load-more. The last two tests set the private
 * pageSize to 1 by reflection so the store's three goods take three pages. The last test also
 * reaches the pull layout's private listener and calls onRefresh and onLoadMore directly.
 */
package com.lu9.catalogue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.GoodsDetailsNewSkuActivity;
import com.lu9.activity.StoreDetailsActivity;
import com.lu9.activity.StoreSearchActivity;
import com.lu9.widget.pullableview.PullToRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A store's goods page and the search inside a store, opened with the store's id. */
public class StoreDetailsTest extends AppTestBase {

    /**
     * Shared by both screens; each test builds its activity from it.
     */
    private final Intent store = new Intent().putExtra("storeId", "2");

    @Before
    public void logIn() {
        Catalogue.logIn();
    }

    private static String name(AdapterView<?> grid, int position) {
        // The name in a grid row, read to check the order after a sort.
        return ((TextView) Catalogue.row(grid, position).findViewById(R.id.brand_store_shop_name)).getText().toString();
    }

    private static void enter(EditText input, String text) {
        input.setText(text);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void showsTheStoreSortsAsLabelledAndOpensGoods() {
        StoreDetailsActivity screen = Robolectric.buildActivity(StoreDetailsActivity.class, store).setup().get();
        GridView grid = (GridView) screen.findViewById(R.id.grid_view);
        // Store 2 shows its three goods on the first load.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        assertEquals("丽雅女装店", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        screen.findViewById(R.id.sales_sort).performClick();
        waitFor(() -> name(grid, 0).equals("丽雅纯棉衬衫"));
        // This toggle sorts as well: after it the dress comes first.
        screen.findViewById(R.id.ll_store_view_toggle).performClick();
        waitFor(() -> name(grid, 0).equals("丽雅真丝连衣裙"));
        screen.findViewById(R.id.default_sort).performClick();
        // Default order puts the bag third.
        waitFor(() -> name(grid, 2).equals("丽雅单肩手提包"));

        // Row 1 in default order opens pid 102.
        Catalogue.row(grid, 1).performClick();
        Intent goods = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailsNewSkuActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("102", goods.getStringExtra("pid"));
        screen.findViewById(R.id.btn_right).performClick();
        assertEquals(StoreSearchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchesTheStoreAndPagesOnWhileThereIsMore() throws Exception {
        StoreSearchActivity screen = Robolectric.buildActivity(StoreSearchActivity.class, store).setup().get();
        GridView grid = ((PullToRefreshGridView) screen.findViewById(R.id.search_grid_view)).getRefreshableView();
        EditText input = (EditText) screen.findViewById(R.id.keyword_reInput_layout);
        enter(input, "");
        // An empty word is refused with a toast.
        assertEquals("请输入要搜索的内容！", waitForToast());
        enter(input, "手表");
        // A word with no match shows the no-data view.
        waitFor(() -> screen.findViewById(R.id.text_no_data).getVisibility() == View.VISIBLE);

        // One item a page, so the three goods of the store take three pages.
        java.lang.reflect.Field pageSize = StoreSearchActivity.class.getDeclaredField("pageSize");
        pageSize.setAccessible(true);
        // Set before the next search, so the search asks for one item a page.
        pageSize.setInt(screen, 1);
        enter(input, "丽雅");
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        // Each load-more adds one row: 2, then 3.
        for (int pages = 2; pages <= 3; pages++) {
            final int count = pages;
            screen.onPullUpToRefresh(null);
            waitFor(() -> grid.getAdapter().getCount() == count);
        }
        screen.onPullUpToRefresh(null);
        // The first pull past the end has to finish, shown by the loading page hiding, before the
        // next pull gives the no-more toast.
        waitFor(() -> screen.findViewById(R.id.loading_page).getVisibility() == View.GONE);
        screen.onPullUpToRefresh(null);
        assertEquals("没有更多数据", waitForToast());
        assertEquals(3, grid.getAdapter().getCount());

        // A load-more that fails, then a pull-down: the first page replaces the list.
        screen.onPullDownToRefresh(null);
        // Back to one row, the first page at a page size of 1.
        waitFor(() -> grid.getAdapter().getCount() == 1);
        whileFailing("storeDetail", () -> {
            screen.onPullUpToRefresh(null);
            drainReplies();
        });
        screen.onPullDownToRefresh(null);
        drainReplies();
        // One row: the pull-down after the failed load-more shows page 1 and nothing added to it.
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void aRefreshAfterAFailedLoadMoreShowsTheFirstPageOnce() throws Exception {
        StoreDetailsActivity screen = Robolectric.buildActivity(StoreDetailsActivity.class, store).setup().get();
        GridView grid = (GridView) screen.findViewById(R.id.grid_view);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        // Page size 1 is set after the first load, so the refresh below asks for one item.
        java.lang.reflect.Field pageSize = StoreDetailsActivity.class.getDeclaredField("pageSize");
        pageSize.setAccessible(true);
        pageSize.setInt(screen, 1);
        PullToRefreshLayout layout = (PullToRefreshLayout) screen.findViewById(R.id.refresh_view);
        java.lang.reflect.Field listener = PullToRefreshLayout.class.getDeclaredField("listener");
        listener.setAccessible(true);
        // The listener the activity set on the layout; calling its methods takes the place of a
        // pull gesture.
        PullToRefreshLayout.OnRefreshListener pull = (PullToRefreshLayout.OnRefreshListener) listener.get(layout);
        pull.onRefresh(layout);
        // With the page size at 1, the refresh leaves one row.
        waitFor(() -> grid.getAdapter().getCount() == 1);

        whileFailing("storeDetail", () -> {
            pull.onLoadMore(layout);
            drainReplies();
        });
        pull.onRefresh(layout);
        drainReplies();
        // One row means the first page is shown once after the failed load-more.
        assertEquals(1, grid.getAdapter().getCount());
    }
}
