/*
 * Each test logs in a stub-server user and reads the invite code lists through the pager's
 * fragments. It checks that the first tab shows unused codes with the used date hidden, and that
 * the second tab shows used codes with their date. It also checks that the used tab's list is
 * filled again after the screen is recreated, and that a user with no codes sees the empty text.
 */
package com.lu9.me;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.MyInviteCodeActivity;
import com.lu9.adapter.FragmentPagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** My invite codes: unused and used, one tab each. */
public class InviteCodeTest extends AppTestBase {

    @Before
    public void logIn() {
        Me.logIn("1001", 1, "13800000001");
    }

    /**
     * getItem returns the page's fragment; the result stays null until that page's list has been
     * given an adapter, which the waits below poll for.
     */
    private static ListAdapter codes(ViewPager pager, int page) {
        View root = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        return ((ListView) root.findViewById(R.id.list_view)).getAdapter();
    }

    @Test
    public void tabsShowUnusedAndUsedCodes() {
        MyInviteCodeActivity screen = follow(Me.tapInPersonalCentre(R.id.invite_entry), MyInviteCodeActivity.class);
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
        waitFor(() -> codes(pager, 0) != null && codes(pager, 1) != null);

        ListAdapter unused = codes(pager, 0);
        assertEquals(2, unused.getCount());
        View first = unused.getView(0, null, null);
        assertEquals("LU9K7Q2M", ((TextView) first.findViewById(R.id.tv_invite_code)).getText().toString());
        // Unused codes hide the used-date field.
        assertEquals(View.GONE, first.findViewById(R.id.tv_used_date).getVisibility());

        // Clicking the second radio button moves the pager to page 1.
        screen.findViewById(R.id.rbtn_sign_text).performClick();
        assertEquals(1, pager.getCurrentItem());
        View used = codes(pager, 1).getView(0, null, null);
        assertEquals("LU9H5D1R", ((TextView) used.findViewById(R.id.tv_invite_code)).getText().toString());
        assertEquals("2026-11-02", ((TextView) used.findViewById(R.id.tv_used_date)).getText().toString());
    }

    @Test
    public void aRecreatedScreenKeepsTheUsedTab() {
        // Built directly rather than through the personal centre; the login from logIn still
        // applies.
        ActivityController<MyInviteCodeActivity> controller = Robolectric.buildActivity(MyInviteCodeActivity.class).setup();
        ViewPager first = (ViewPager) controller.get().findViewById(R.id.viewpager);
        waitFor(() -> codes(first, 1) != null);
        controller.recreate();
        // Found by the tag under which the pager's fragments are registered, "android:switcher:"
        // plus the pager id and position, so this is the restored fragment rather than a fresh
        // one.
        Fragment used = controller.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        waitFor(() -> ((ListView) used.getView().findViewById(R.id.list_view)).getAdapter() != null);
        View code = ((ListView) used.getView().findViewById(R.id.list_view)).getAdapter().getView(0, null, null);
        assertEquals("LU9H5D1R", ((TextView) code.findViewById(R.id.tv_invite_code)).getText().toString());
    }

    @Test
    public void aUserWithoutCodesSeesTheEmptyText() {
        // A second login replaces the user from logIn with 1061, who has no codes.
        Me.logIn("1061", 1, "13800000061");
        MyInviteCodeActivity screen = follow(Me.tapInPersonalCentre(R.id.invite_entry), MyInviteCodeActivity.class);
        View page = ((FragmentPagerAdapter) ((ViewPager) screen.findViewById(R.id.viewpager)).getAdapter()).getItem(0).getView();
        waitFor(() -> page.findViewById(R.id.emptyView2).getVisibility() == View.VISIBLE);
    }
}
