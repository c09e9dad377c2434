/*
 * Shared helpers for the main-screen tests. logIn writes the preferences a login leaves behind,
 * open builds the main screen on a chosen tab and drains the main looper, and personal switches to
 * the personal-centre tab.
 */
package com.lu9.main;

import android.content.Intent;
import android.os.Looper;

import com.lu9.R;
import com.lu9.activity.MainActivity;
import com.lu9.utils.PrefUtils;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** The main screen as the login leaves it. */
final class Main {
    private Main() {
    }

    /** The prefs the login sets (userLevel 1 is a VIP, UserLevel=false). */
    static void logIn(String uid, int utype, boolean simpleUser) {
        PrefUtils.putString("uid", uid);
        PrefUtils.putBoolean("userHasLogin", true);
        PrefUtils.putInt("utype", utype);
        // Uses the uid from its third character on, so uid must have at least two characters;
        // "1001" gives the user name 13800000001.
        PrefUtils.putString("userName", "138000000" + uid.substring(2));
        PrefUtils.putBoolean("UserLevel", simpleUser);
    }

    static MainActivity open(int homeTag) {
        Intent intent = new Intent().putExtra("homeTag", homeTag);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Idling runs the work the activity posted during setup, so callers find the tab's views
        // ready.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The main screen on the personal centre tab. */
    static MainActivity personal() {
        MainActivity main = open(0);
        main.findViewById(R.id.rb_main_personal).performClick();
        // Lets the tab switch complete before callers look up its views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
