package com.lu9.catalogue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.GoodsDetailsNewSkuActivity;
import com.lu9.activity.MainActivity;
import com.lu9.activity.SecondClassifyActivity;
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
    public void open() {
        Catalogue.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebViewUtils.handleLinkId(main, "http://www.mall.example/app/home/h5/category/1.html");
        screen = follow(main, SecondClassifyActivity.class);
        grid = ((PullToRefreshGridView) screen.findViewById(R.id.pullRefreshGrid)).getRefreshableView();
        waitFor(() -> grid.getAdapter() != null);
    }

    private String name(int position) {
        return ((TextView) Catalogue.row(grid, position).findViewById(R.id.tv_good_name)).getText().toString();
    }

    @Test
    public void showsTabsAndGoodsSortsThemAndOpensOne() {
        LinearLayout tabs = (LinearLayout) screen.findViewById(R.id.tab_container);
        assertEquals(2, tabs.getChildCount());
        assertEquals(2, Catalogue.rows(grid).getCount());

        screen.findViewById(R.id.sales_sort).performClick();
        waitFor(() -> name(0).equals("丽雅纯棉衬衫"));
        screen.findViewById(R.id.filterButton).performClick();
        waitFor(() -> name(0).equals("丽雅真丝连衣裙"));

        grid.performItemClick(Catalogue.row(grid, 0), 0, 0);
        Intent goods = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailsNewSkuActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("101", goods.getStringExtra("pid"));
    }
}
