/*
 * Opens the followed brands list from the personal centre and checks its rows and its paging. open
 * waits until either the empty view shows or the list has an adapter, so it returns once the first
 * reply is handled, whatever that reply held. The second test loads page two, then reopens the
 * screen to show the new screen starts again from page one.
 */
package com.lu9.me;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.AttentionActivity;
import com.lu9.activity.BrandStoreDetailsActivity;
import com.lu9.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My followed brands, opened from the personal centre. */
public class AttentionTest extends AppTestBase {

    @Before
    public void logIn() {
        Me.logIn("1001", 1, "13800000001");
    }

    private AttentionActivity open(MainActivity main) {
        AttentionActivity screen = follow(main, AttentionActivity.class);
        waitFor(() -> screen.findViewById(R.id.tv_empty_view).getVisibility() == View.VISIBLE
                || Me.rows(screen, R.id.pull_refresh_listview) != null);
        return screen;
    }

    @Test
    public void listsFollowedBrandsAndOpensTheirStore() {
        AttentionActivity screen = open(Me.tapInPersonalCentre(R.id.btn_attention));
        ListAdapter brands = Me.rows(screen, R.id.pull_refresh_listview);
        assertEquals(2, brands.getCount());
        // Row 1 is built without a convertView; its click starts the store screen with the brand
        // id as the storeId string.
        View row = brands.getView(1, null, null);
        assertEquals("丽雅", ((TextView) row.findViewById(R.id.item_title)).getText().toString());
        row.performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrandStoreDetailsActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("2", store.getStringExtra("storeId"));
    }

    @Test
    public void reopeningStartsAgainAtTheFirstPage() {
        MainActivity main = Me.tapInPersonalCentre(R.id.btn_attention);
        AttentionActivity first = open(main);
        ListAdapter pageOne = Me.rows(first, R.id.pull_refresh_listview);
        // The wait compares adapter identity, so it ends once a new adapter replaces the one
        // holding page one.
        first.onPullUpToRefresh(null);
        waitFor(() -> Me.rows(first, R.id.pull_refresh_listview) != pageOne);
        first.finish();

        main.findViewById(R.id.btn_attention).performClick();
        AttentionActivity again = open(main);
        // Two rows again means the page counter did not carry over from the first screen.
        assertEquals(2, Me.rows(again, R.id.pull_refresh_listview).getCount());
    }
}
