/*
 * The tests open the coupon screen as a logged-in stub-server user and read each tab's list
 * through the fragment tagged with its pager position. They check that each tab holds exactly one
 * coupon with its own code, and that tab 1's list is filled again after the screen is recreated.
 * They also check that a load the server rejects shows a toast and an error view, and that its
 * retry asks the server again.
 */
package com.lu9.orders;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.YouHuiQuanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** My coupons (from the personal centre's coupon entry): unused, used and expired tabs. */
public class CouponTest extends AppTestBase {

    /**
     * Returns null while the fragment for that position is not yet created, or has no view.
     */
    private static View page(YouHuiQuanActivity screen, int position) {
        Fragment f = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        return f == null ? null : f.getView();
    }

    private static ListView coupons(YouHuiQuanActivity screen, int position) {
        View page = page(screen, position);
        return page == null ? null : (ListView) page.findViewById(R.id.lv_coupon_detail);
    }

    /**
     * The list must be non-null, so callers first wait for coupons to return one. This helper then
     * waits for an adapter, requires exactly one row, and reads the coupon_ok text of row 0.
     */
    private static String code(YouHuiQuanActivity screen, int position) {
        ListView list = coupons(screen, position);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.coupon_ok)).getText().toString();
    }

    @Test
    public void eachTabListsItsCoupons() {
        Orders.logIn("1071", 2);
        YouHuiQuanActivity screen = Orders.open(YouHuiQuanActivity.class);
        waitFor(() -> coupons(screen, 0) != null);
        assertEquals("CP1071A", code(screen, 0));
        screen.findViewById(R.id.rb_tab_b).performClick();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("CP1071B", code(screen, 1));
        screen.findViewById(R.id.rb_tab_c).performClick();
        // Page 2 is read only once its fragment has a view.
        waitFor(() -> coupons(screen, 2) != null);
        assertEquals("CP1071C", code(screen, 2));
    }

    @Test
    public void aRecreatedScreenKeepsEachTabsStatus() {
        Orders.logIn("1071", 2);
        ActivityController<YouHuiQuanActivity> controller = Robolectric.buildActivity(YouHuiQuanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YouHuiQuanActivity.class)).setup();
        controller.get().findViewById(R.id.rb_tab_b).performClick();
        // Waits until tab 1's list has loaded, so the recreation starts from a filled page.
        waitFor(() -> coupons(controller.get(), 1) != null && coupons(controller.get(), 1).getAdapter() != null);
        controller.recreate();
        YouHuiQuanActivity screen = controller.get();
        waitFor(() -> coupons(screen, 1) != null);
        assertEquals("CP1071B", code(screen, 1));
    }

    @Test
    public void failedLoadShowsTheErrorPageWhoseRetryAsksAgain() {
        // User 1999 makes the server reply with the error message that the toast shows.
        Orders.logIn("1999", 1);
        YouHuiQuanActivity screen = Orders.open(YouHuiQuanActivity.class);
        waitFor(() -> ShadowToast.showedToast("用户不存在"));
        // tv_load_error inside page 0's progress view is the retry control.
        View retry = page(screen, 0).findViewById(R.id.progress).findViewById(R.id.tv_load_error);
        waitFor(retry::isShown);
        // Clearing the toasts ensures that the next wait can only pass on a toast caused by the
        // retry.
        ShadowToast.reset();
        retry.performClick();
        waitFor(() -> ShadowToast.showedToast("用户不存在"));
        waitFor(retry::isShown);
    }
}
