/*
 * Shared helpers for the catalogue tests: logIn stores the preferences that make the app treat
 * user 1002 as signed in, tapOnHome builds the main screen and presses a title-bar button of its
 * home tab, rows and row reach the real adapter behind a list, and frame moves main-looper time on
 * from inside a waitFor condition. All members are static and the class cannot be instantiated.
 */
package com.lu9.catalogue;

import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.WrapperListAdapter;

import com.lu9.R;
import com.lu9.activity.MainActivity;
import com.lu9.utils.PrefUtils;

import org.robolectric.Robolectric;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** A logged-in user on the home tab, and the rows of a list or grid. */
final class Catalogue {
    private Catalogue() {
    }

    static void logIn() {
        // These values must be written before any activity is built, so that screens find the user
        // already signed in when they start.
        PrefUtils.putString("uid", "1002");
        PrefUtils.putBoolean("userHasLogin", true);
        PrefUtils.putInt("utype", 0);
        PrefUtils.putString("userName", "13800000002");
        PrefUtils.putString("avatar", "http://www.static.example/img/avatar1002.jpg");
    }

    /** Taps the home tab's title-bar button (R.id.rl_title_left: scan, rl_title_right: search). */
    static MainActivity tapOnHome(int button) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the home fragment attach inside frame_content before the button is looked up
        // there.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.frame_content).findViewById(button).performClick();
        return main;
    }

    /** The adapter behind a list or grid, without its header and footer wrapper. */
    static Adapter rows(AdapterView<?> view) {
        Adapter a = view.getAdapter();
        // A list with header or footer views wraps its adapter: with one header and two goods the
        // wrapper reports 3, while the wrapped adapter reports 2.
        return a instanceof WrapperListAdapter ? ((WrapperListAdapter) a).getWrappedAdapter() : a;
    }

    static View row(AdapterView<?> view, int position) {
        // A null convert view makes the adapter inflate a new row, not attached to the list, but
        // the row still carries its own click listeners.
        return rows(view).getView(position, null, view);
    }

    /** Lets one frame's time pass on the main looper (layout runs on frames); always true. */
    static boolean frame() {
        // Each call advances 20 ms; because it returns true it can lead an && chain, and polling
        // then also lets layout happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return true;
    }
}
