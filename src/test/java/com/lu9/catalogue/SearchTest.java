/*
 * Opens SearchActivity by tapping the search button of the home tab, then searches by typing a
 * word and pressing Enter. search drives the input and firstName reads the first row of the grid
 * inside the pull-to-refresh view. The tests cover the blank-word toast, the sort buttons, opening
 * a result, paging with recovery after a failed load-more, and the category chosen in the popup.
 */
package com.lu9.catalogue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.GoodsDetailsNewSkuActivity;
import com.lu9.activity.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Search, opened from the home tab's search button. */
public class SearchTest extends AppTestBase {

    private SearchActivity screen;
    private GridView grid;

    @Before
    public void open() {
        Catalogue.logIn();
        // follow checks that the tap started SearchActivity and builds it from that intent.
        screen = follow(Catalogue.tapOnHome(R.id.rl_title_right), SearchActivity.class);
        grid = ((PullToRefreshGridView) screen.findViewById(R.id.search_lv_goods)).getRefreshableView();
    }

    private void search(String keyword) {
        EditText input = (EditText) screen.findViewById(R.id.search_input);
        input.setText(keyword);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private String firstName() {
        return ((TextView) Catalogue.row(grid, 0).findViewById(R.id.tv_goods_name)).getText().toString();
    }

    @Test
    public void findsGoodsOfTheCategorySortsThemAndOpensOne() {
        search("  ");
        // Spaces alone count as no word.
        assertEquals("请输入要搜索的内容！", waitForToast());

        search("丽雅");
        waitFor(() -> grid.getAdapter() != null);
        // The default category holds the dress and the shirt; the bag is in another category.
        assertEquals(2, Catalogue.rows(grid).getCount());

        // Sales order puts the shirt first; each click on price reverses the price order, so the
        // dress and then the shirt come first.
        screen.findViewById(R.id.search_sales).performClick();
        waitFor(() -> firstName().equals("丽雅纯棉衬衫"));
        screen.findViewById(R.id.search_price).performClick();
        waitFor(() -> firstName().equals("丽雅真丝连衣裙"));
        screen.findViewById(R.id.search_price).performClick();
        waitFor(() -> firstName().equals("丽雅纯棉衬衫"));

        // After the last price sort the first row is the shirt, pid 102.
        grid.performItemClick(Catalogue.row(grid, 0), 0, 0);
        Intent goods = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailsNewSkuActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("102", goods.getStringExtra("pid"));
    }

    @Test
    public void pagingStopsAtTheLastPageAndANewWordStartsAtPageOne() {
        search("丽雅");
        waitFor(() -> grid.getAdapter() != null);
        screen.onPullUpToRefresh(null);
        // With all results already shown, a load-more gives the loadMore_info string as a toast.
        assertEquals(screen.getString(R.string.loadMore_info), waitForToast());

        // A load-more that fails, then a pull-down: the first page replaces the list.
        int count = Catalogue.rows(grid).getCount();
        // Draining inside the failing window makes the load-more receive the 500.
        whileFailing("Search", () -> {
            screen.onPullUpToRefresh(null);
            drainReplies();
        });
        screen.onPullDownToRefresh(null);
        drainReplies();
        // The pull-down, drained to its reply, shows as many rows as before the failed load-more.
        assertEquals(count, Catalogue.rows(grid).getCount());

        search("衬衫");
        // A new word starts again at page one, and only one good matches it.
        waitFor(() -> Catalogue.rows(grid).getCount() == 1);
        assertEquals("丽雅纯棉衬衫", firstName());
        // The empty-result view stays hidden while there are results.
        assertEquals(View.GONE, screen.findViewById(R.id.search_empty).getVisibility());
    }

    @Test
    public void searchesInTheCategoryChosenInThePopup() {
        screen.findViewById(R.id.tv_classify).performClick();
        // The application's shadow keeps the latest popup window that was shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView categories = (ListView) popup.getContentView().findViewById(R.id.list_pop_search);
        // Row 3 of the popup list chooses the category, whose name then shows on the classify
        // label.
        categories.performItemClick(null, 3, 3);
        assertEquals("全球新发现", ((TextView) screen.findViewById(R.id.tv_classify)).getText().toString());

        search("丽雅");
        waitFor(() -> grid.getAdapter() != null);
        // In that category only the bag matches the word.
        assertEquals(1, Catalogue.rows(grid).getCount());
        assertEquals("丽雅单肩手提包", firstName());
    }
}
