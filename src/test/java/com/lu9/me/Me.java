/*
 * Helpers shared by the me tests. logIn seeds a logged-in user in the preferences,
 * tapInPersonalCentre opens the main screen's personal centre and taps an entry, and rows unwraps
 * a list's adapter. tapInPersonalCentre returns the main activity, so callers take the started
 * screen from its shadow.
 */
package com.lu9.me;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lu9.R;
import com.lu9.activity.MainActivity;
import com.lu9.utils.PrefUtils;
import com.lu9.utils.TeachMaskUtils;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** The personal centre as a logged-in user sees it, and the rows of a list. */
final class Me {
    private Me() {
    }

    /**
     * Writes the preference keys the app reads for a login; accountName and userName both get the
     * phone, and UserLevel is stored false.
     */
    static void logIn(String uid, int utype, String phone) {
        PrefUtils.putString("uid", uid);
        PrefUtils.putBoolean("userHasLogin", true);
        PrefUtils.putInt("utype", utype);
        PrefUtils.putString("accountName", phone);
        PrefUtils.putString("userName", phone);
        PrefUtils.putBoolean("UserLevel", false);
        // The main screen's teaching overlay was seen on an earlier start.
        PrefUtils.putBoolean(TeachMaskUtils.TEACH_MANAGER + "", true);
    }

    /** Taps entry in the personal centre tab of the main screen; the screen it opens is next. */
    static MainActivity tapInPersonalCentre(int entry) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_personal).performClick();
        // Runs the work posted by the tab switch before the entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(entry).performClick();
        return main;
    }

    /** The list's own adapter (without pull-to-refresh's header and footer), or null. */
    static ListAdapter rows(Activity a, int listId) {
        View view = a.findViewById(listId);
        // Accepts a pull-to-refresh wrapper or a plain ListView; any other view makes the cast
        // throw ClassCastException.
        ListView list = view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView() : (ListView) view;
        ListAdapter adapter = list.getAdapter();
        // A ListView with headers or footers wraps its adapter in HeaderViewListAdapter, so
        // unwrapping gives counts without those extra rows.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }
}
