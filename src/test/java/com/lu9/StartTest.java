/*
 * Checks the two paths from the splash screen. On a first run the splash leads to the guide, which
 * clears the isFirstOpen flag; its last page's entry button then opens login. With isAutoLogin
 * set, the splash goes straight to the main screen and marks the user as logged in. Each test
 * waits for the splash to start its next activity before following it.
 */
package com.lu9;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lu9.activity.MainActivity;
import com.lu9.activity.aboutLogin.GuideActivity;
import com.lu9.activity.aboutLogin.LoginActivity;
import com.lu9.activity.aboutLogin.WelcomeActivity;
import com.lu9.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash, then the guide on a first run or the main screen with auto-login. */
public class StartTest extends AppTestBase {

    @Test
    public void firstRunGoesFromSplashThroughGuideToLogin() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The splash screen starts its next activity later, on the main looper, so the test waits
        // for the intent instead of checking at once.
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        GuideActivity guide = follow(welcome, GuideActivity.class);
        // The default of true would be returned if the flag had never been written, so false shows
        // that opening the guide stored it.
        assertFalse(PrefUtils.getBoolean("isFirstOpen", true));

        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager_guide);
        assertEquals(4, pager.getAdapter().getCount());
        // Index 3 is the last of the 4 pages checked above.
        pager.setCurrentItem(3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Button entry = null;
        // The pager holds only the pages near the current one as children. Each page has an entry
        // button, and only the last page's button is visible.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            Button b = (Button) page.findViewById(R.id.entry);
            if (b.getVisibility() == View.VISIBLE) {
                entry = b;
            }
        }
        entry.performClick();

        LoginActivity login = follow(guide, LoginActivity.class);
        assertTrue(login.findViewById(R.id.loginLayout_username) instanceof EditText);
        assertTrue(login.findViewById(R.id.loginLayout_password) instanceof EditText);
    }

    @Test
    public void autoLoginGoesFromSplashToMainScreen() {
        // Set before the splash is built, so the splash reads the flag when it decides where to go
        // next.
        PrefUtils.putBoolean("isAutoLogin", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PrefUtils.getBoolean("userHasLogin", false));
    }
}
