/*
 * Shared helpers for the order tests: logIn writes the preference keys the app reads as a session,
 * open starts an activity through its full setup lifecycle with given extras, settle advances the
 * main looper clock, and loaded reports whether a screen's loading page has gone. Tests call logIn
 * before open, because screens read these prefs when they are created.
 */
package com.lu9.orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lu9.base.BaseActivity;
import com.lu9.utils.PrefUtils;
import com.lu9.utils.TeachMaskUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The orders tests' user: 1071 (seeded orders, coupons and points); 1072 has 21 paid orders. */
final class Orders {
    private Orders() {
    }

    static void logIn(String uid, int utype) {
        PrefUtils.putString("uid", uid);
        PrefUtils.putBoolean("userHasLogin", true);
        PrefUtils.putInt("utype", utype);
        PrefUtils.putBoolean("UserLevel", false);
        // Appending "" turns the TEACH_ORDER_CATE constant into the String key that putBoolean
        // needs.
        PrefUtils.putBoolean(TeachMaskUtils.TEACH_ORDER_CATE + "", true);
    }

    /** Starts screen with the intent the personal centre (or another caller) sends: extras as name, value pairs. */
    static <T extends Activity> T open(Class<T> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras come in pairs, a name at each even index and its value after it. Integer and
        // Boolean values go in typed and anything else is cast to String, so another type throws
        // ClassCastException and an odd-length array throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Integer) intent.putExtra((String) extras[i], (Integer) v);
            else if (v instanceof Boolean) intent.putExtra((String) extras[i], (Boolean) v);
            else intent.putExtra((String) extras[i], (String) v);
        }
        // setup runs create, start and resume, so the screen has started its first load when it is
        // returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets the drawer's animation run to its end. */
    static void settle() {
        // Advances the paused main looper by two seconds and runs every task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static boolean loaded(BaseActivity a) {
        // Anything other than VISIBLE counts as loaded, so GONE and INVISIBLE both count.
        return a.loadingPage.getVisibility() != View.VISIBLE;
    }
}
