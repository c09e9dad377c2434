package com.lu9.orders;

import android.os.Looper;
import android.view.View;

import com.lu9.R;
import com.lu9.activity.MainActivity;
import com.lu9.base.BaseActivity;
import com.lu9.utils.PrefUtils;
import com.lu9.utils.TeachMaskUtils;

import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertTrue;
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
        PrefUtils.putBoolean(TeachMaskUtils.TEACH_ORDER_CATE + "", true);
    }

    /** Taps entry in the personal centre tab of the main screen; the screen it opens is next. */
    static MainActivity tapInPersonalCentre(int entry) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_personal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View button = main.findViewById(entry);
        assertTrue(button.performClick());
        return main;
    }

    /** Lets the drawer's animation run to its end. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static boolean loaded(BaseActivity a) {
        return a.loadingPage.getVisibility() != View.VISIBLE;
    }
}
