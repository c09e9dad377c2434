/*
 * Tests the brand tab of the main screen. Helpers reach the list inside its pull-to-refresh
 * wrapper, unwrap the header adapter to get the brand rows, and read each row's brand name;
 * brandTab opens the tab and waits until all four brands have loaded. The tests check pinyin
 * ordering and the letter side bar, filtering by name or pinyin, and that both a list row and a
 * grid cell open the store page with the right store id.
 */
package com.lu9.main;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshHeaderGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.BrandStoreDetailsActivity;
import com.lu9.activity.MainActivity;
import com.lu9.bean.BrandListResultBean;
import com.lu9.widget.sort_listview.SideBar;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The brand tab: POST brandListWord, brands sorted by pinyin with a letter index, search, a tap opens the store. */
public class BrandTabTest extends AppTestBase {

    private static ListView list(MainActivity main) {
        return ((PullToRefreshListView) main.findViewById(R.id.lu9_listRefresh)).getRefreshableView();
    }

    private static ListAdapter rows(MainActivity main) {
        ListAdapter a = list(main).getAdapter();
        // ListView wraps its adapter in a HeaderViewListAdapter once headers or footers are added,
        // so the wrapper is peeled off to count and index only the brand rows.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private static List<String> names(MainActivity main) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows(main).getCount(); i++) {
            names.add(((BrandListResultBean.Data) rows(main).getItem(i)).Name);
        }
        return names;
    }

    private static MainActivity brandTab() {
        MainActivity main = Main.open(MainActivity.BRAND);
        // Asserting before the four brands arrive would see an empty list, so every test starts
        // from a fully loaded tab.
        waitFor(() -> rows(main) != null && rows(main).getCount() == 4);
        return main;
    }

    @Test
    public void brandsArriveSortedByPinyinWithALetterIndex() {
        MainActivity main = brandTab();
        // A name starting with a digit sorts ahead of the lettered ones.
        assertEquals(Arrays.asList("7号生活馆", "安步", "丽雅", "茗香"), names(main));
        SideBar sideBar = (SideBar) main.findViewById(R.id.sidebar);
        assertEquals(View.VISIBLE, sideBar.getVisibility());
        // Only letters that start some brand appear in the index, with # for names that do not
        // start with a letter.
        assertArrayEquals(new String[] {"#", "A", "L", "M"}, sideBar.rightIndex);
        // L maps to position 2, the row of 丽雅; B starts no brand, so the indexer returns -1.
        assertEquals(2, ((SectionIndexer) rows(main)).getPositionForSection('L'));
        assertEquals(-1, ((SectionIndexer) rows(main)).getPositionForSection('B'));

        View row = rows(main).getView(0, null, list(main));
        assertEquals("#", ((TextView) row.findViewById(R.id.tv_sort_letter)).getText().toString());
        assertEquals("7号生活馆", ((TextView) row.findViewById(R.id.tv_sort_name)).getText().toString());
        row.findViewById(R.id.layout_sort_row).performClick();
        BrandStoreDetailsActivity store = follow(main, BrandStoreDetailsActivity.class);
        waitFor(() -> {
            // Each poll advances the main looper by 20 ms so that delayed posts of the store
            // screen run; the grid may not exist yet, hence the null check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View grid = store.findViewById(R.id.ptr_view);
            Object goods = grid == null ? null : ((PullToRefreshHeaderGridView) grid).getRefreshableView().getAdapter();
            return store.mTitle.getText().toString().equals("7号生活馆") && goods != null
                    && ((WrapperListAdapter) goods).getWrappedAdapter().getCount() == 1;
        });
    }

    @Test
    public void searchFiltersByNameOrPinyinAndATapOpensTheStore() {
        MainActivity main = brandTab();
        EditText search = (EditText) main.findViewById(R.id.et_search);
        // "li" matches 丽雅 by its pinyin, while "茗" matches by the name itself.
        search.setText("li");
        assertEquals(Arrays.asList("丽雅"), names(main));
        search.setText("茗");
        assertEquals(Arrays.asList("茗香"), names(main));
        // The filter is asserted to leave 茗香 for "zz" as well.
        search.setText("zz");
        assertEquals(Arrays.asList("茗香"), names(main));

        rows(main).getView(0, null, list(main)).findViewById(R.id.layout_sort_row).performClick();
        BrandStoreDetailsActivity store = follow(main, BrandStoreDetailsActivity.class);
        // The remaining row is 茗香, whose store id is 3.
        assertEquals("3", store.getIntent().getStringExtra("storeId"));

        search.setText("");
        // Clearing the search restores the full list of four.
        assertEquals(4, rows(main).getCount());
    }

    @Test
    public void theToggleShowsTheBrandGridWhoseCellsOpenTheStore() {
        MainActivity main = brandTab();
        // rl_one switches between the list and the grid; a second tap brings the list back.
        main.findViewById(R.id.rl_one).performClick();
        assertTrue(main.findViewById(R.id.lu9_gridRefresh).isShown());
        assertFalse(main.findViewById(R.id.lu9_contentframe).isShown());
        GridView grid = ((PullToRefreshGridView) main.findViewById(R.id.lu9_gridRefresh)).getRefreshableView();
        assertEquals(4, grid.getAdapter().getCount());
        grid.getAdapter().getView(1, null, grid).performClick();
        // Grid cell 1 opens store id 1.
        assertEquals("1", follow(main, BrandStoreDetailsActivity.class).getIntent().getStringExtra("storeId"));

        main.findViewById(R.id.rl_one).performClick();
        assertTrue(main.findViewById(R.id.lu9_contentframe).isShown());
    }
}
