/*
 * Tests my collections: the goods tab list (pull_listview) and the stores tab list (pullListView),
 * both held in one ViewPager. open taps btn_collection in the personal centre and waits until both
 * lists have adapters, so both tabs have loaded. Each store row holds a GridView of that store's
 * goods. The tests check goods clicks, the store container click, view recycling and an empty
 * reply.
 */
package com.lu9.me;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.BrandStoreDetailsActivity;
import com.lu9.activity.GoodsDetailsNewSkuActivity;
import com.lu9.activity.MyCollectionActivity;
import com.lu9.adapter.FragmentPagerAdapter;
import com.lu9.fragment.collection.L_StoreCollectionFragment;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** My collections: the goods and stores tabs, opened from the personal centre. */
public class CollectionTest extends AppTestBase {

    @Before
    public void logIn() {
        Me.logIn("1001", 1, "13800000001");
    }

    private MyCollectionActivity open() {
        MyCollectionActivity screen = follow(Me.tapInPersonalCentre(R.id.btn_collection), MyCollectionActivity.class);
        waitFor(() -> Me.rows(screen, R.id.pull_listview) != null && Me.rows(screen, R.id.pullListView) != null);
        return screen;
    }

    @Test
    public void goodsAndStoresOpenTheirPages() {
        MyCollectionActivity screen = open();
        ListAdapter goods = Me.rows(screen, R.id.pull_listview);
        assertEquals(2, goods.getCount());
        View row = goods.getView(0, null, null);
        assertEquals("安步轻跑运动鞋", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The price is shown with a space after the currency sign and two decimals.
        assertEquals("¥ 299.00", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        row.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailsNewSkuActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("201", detail.getStringExtra("pid"));

        screen.findViewById(R.id.collection_matching_shop).performClick();
        // Tapping the stores tab moves the pager to page 1.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
        ListAdapter stores = Me.rows(screen, R.id.pullListView);
        assertEquals(2, stores.getCount());
        View store = stores.getView(0, null, null);
        assertEquals("安步官方旗舰店", ((TextView) store.findViewById(R.id.store_item_name)).getText().toString());
        GridView grid = (GridView) store.findViewById(R.id.store_item_grid);
        assertEquals(2, grid.getAdapter().getCount());
        // Builds the second goods cell of the first store with the grid as parent; its click opens
        // goods 202.
        grid.getAdapter().getView(1, null, grid).performClick();
        assertEquals("202", shadowOf(screen).getNextStartedActivity().getStringExtra("pid"));
        store.findViewById(R.id.store_item_container).performClick();
        Intent shop = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrandStoreDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("storeId"));
    }

    @Test
    public void recycledStoreRowShowsOnlyItsOwnGoods() {
        MyCollectionActivity screen = open();
        ListAdapter stores = Me.rows(screen, R.id.pullListView);
        View row = stores.getView(0, null, null);
        // Passing row as convertView makes the adapter reuse store 0's view for store 1. The null
        // grid adapter proves store 0's goods grid was not left on the reused row.
        View recycled = stores.getView(1, row, null);
        assertEquals("乐活家居馆", ((TextView) recycled.findViewById(R.id.store_item_name)).getText().toString());
        assertNull(((GridView) recycled.findViewById(R.id.store_item_grid)).getAdapter());
    }

    @Test
    public void emptyReplyEmptiesTheStoreList() {
        MyCollectionActivity screen = open();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
        L_StoreCollectionFragment stores = (L_StoreCollectionFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        // UID is a public field of the fragment. Pointing it at user 1003 and refreshing shows
        // that an empty reply clears the old rows and reveals emptyView.
        stores.UID = "1003";
        stores.onPullDownToRefresh(null);
        waitFor(() -> Me.rows(screen, R.id.pullListView).getCount() == 0);
        assertEquals(View.VISIBLE, stores.getView().findViewById(R.id.emptyView).getVisibility());
    }
}
