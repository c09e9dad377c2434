/*
 * Opens category browse through a home-page category link and follows the started intent to
 * SecondClassifyActivity. Categories 1, 2 and 3 hold two, three and one goods, which cover the
 * tabs and sorts, the right-menu brand and price filters, and the end of paging. open() must run
 * before anything else in a test, because it sets both screen and grid.
 */
package com.lu9.catalogue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.GoodsDetailsNewSkuActivity;
import com.lu9.activity.MainActivity;
import com.lu9.activity.SecondClassifyActivity;
import com.lu9.fragment.menu.slidingmenu.RightMenuFragment;
import com.lu9.utils.WebViewUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Category browse, opened from a category link of the home page. */
public class CategoryTest extends AppTestBase {

    private SecondClassifyActivity screen;
    private GridView grid;

    @Before
    public void logIn() {
        Catalogue.logIn();
    }

    private void open(String cid) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebViewUtils.handleLinkId(main, "http://www.mall.example/app/home/h5/category/" + cid + ".html");
        // follow builds the activity that the link handling started from the main screen.
        screen = follow(main, SecondClassifyActivity.class);
        grid = ((PullToRefreshGridView) screen.findViewById(R.id.pullRefreshGrid)).getRefreshableView();
        // The adapter is set once the first page arrives, so counts can be read right after open.
        waitFor(() -> grid.getAdapter() != null);
    }

    private String name(int position) {
        // Reads the goods name from a freshly inflated row at that position.
        return ((TextView) Catalogue.row(grid, position).findViewById(R.id.tv_good_name)).getText().toString();
    }

    @Test
    public void showsTabsAndGoodsSortsThemAndOpensOne() {
        open("1");
        LinearLayout tabs = (LinearLayout) screen.findViewById(R.id.tab_container);
        assertEquals(2, tabs.getChildCount());
        assertEquals(2, Catalogue.rows(grid).getCount());

        // Sorting by sales and then pressing the filter button each put a different goods item
        // first.
        screen.findViewById(R.id.sales_sort).performClick();
        waitFor(() -> name(0).equals("丽雅纯棉衬衫"));
        screen.findViewById(R.id.filterButton).performClick();
        waitFor(() -> name(0).equals("丽雅真丝连衣裙"));

        // The click goes through the grid's item listener, which starts goods detail with pid 101
        // for the first goods item.
        grid.performItemClick(Catalogue.row(grid, 0), 0, 0);
        Intent goods = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailsNewSkuActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("101", goods.getStringExtra("pid"));
    }

    private ListView values(RightMenuFragment menu) {
        // Idling lets the value fragment attach and create its view before its list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) menu.getValueFragment().getView().findViewById(R.id.lv_values);
    }

    @Test
    public void filtersByChosenBrandsAndPrice() {
        open("2");
        assertEquals(3, Catalogue.rows(grid).getCount());
        screen.findViewById(R.id.rl_title_right).performClick();
        // The right menu lives in right_menu_frame; its brand row's title shows that the menu has
        // loaded its filter rows.
        RightMenuFragment menu = (RightMenuFragment) screen.getSupportFragmentManager().findFragmentById(R.id.right_menu_frame);
        View brandRow = menu.getView().findViewById(R.id.ll_brand);
        waitFor(() -> "品牌".equals(((TextView) brandRow.findViewById(R.id.tv_title)).getText().toString()));

        // Brands are multi choice: a second tap clears a chosen brand.
        brandRow.performClick();
        ListView brands = values(menu);
        // Positions 1, 2, 2: the second tap on 2 clears it, so only the brand at position 1 stays
        // chosen and one brand name shows.
        for (int position : new int[] {1, 2, 2}) {
            brands.performItemClick(null, position, position);
        }
        // The confirm button inside the value list returns to the menu and writes the chosen brand
        // into the brand row's summary.
        menu.getValueFragment().getView().findViewById(R.id.btn_confirm_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("安步", ((TextView) brandRow.findViewById(R.id.tv_values)).getText().toString());

        // Price is single choice: a tap chooses and closes.
        menu.getView().findViewById(R.id.ll_price).performClick();
        values(menu).performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();

        menu.getView().findViewById(R.id.btn_confirm_filter).performClick();
        // The menu's own confirm applies brand and price together, and only one of the three goods
        // matches both.
        waitFor(() -> Catalogue.rows(grid).getCount() == 1);
        assertEquals("安步轻跑运动鞋", name(0));
    }

    @Test
    public void pagingStopsAfterTheLastPage() {
        open("3");
        assertEquals(1, Catalogue.rows(grid).getCount());
        // Category 3 has a single page with one goods item, so a pull-up gives a toast and the
        // count stays at 1.
        screen.onPullUpToRefresh(null);
        assertEquals("没有更多的商品了!", waitForToast());
        assertEquals(1, Catalogue.rows(grid).getCount());
    }
}
