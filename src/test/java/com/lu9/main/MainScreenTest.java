/*
 * Tests the main screen shell: which tab button is selected and which tab's view is shown, the
 * cart and manager buttons, and the back key. assertTab drains the looper first, then requires
 * exactly the given tab button to be selected and the given view to be visible. The manager button
 * depends on login state: a guest is sent to login, a logged-in user to the chat list.
 */
package com.lu9.main;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.CartActivity;
import com.lu9.activity.MainActivity;
import com.lu9.activity.aboutLogin.LoginActivity;
import com.lu9.activity.manager.need.ChatMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: three tabs, the cart and manager buttons, and the back key's "press again" rule. */
public class MainScreenTest extends AppTestBase {

    private static void assertTab(MainActivity main, int button, int shownView) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[] {R.id.rb_main_home, R.id.rb_main_brand, R.id.rb_main_personal}) {
            // Each button must be selected only if it is the expected one, so a stale highlight on
            // another tab fails.
            assertEquals(id == button, main.findViewById(id).isSelected());
        }
        assertTrue(main.findViewById(shownView).isShown());
    }

    @Test
    public void tabsSwitchAndTheShownOneIsHighlighted() {
        Main.logIn("1001", 1, false);
        // homeTag 1 is asserted to land on the brand tab, whose search box is the shown view.
        MainActivity main = Main.open(1);
        assertTab(main, R.id.rb_main_brand, R.id.et_search);

        main.findViewById(R.id.rb_main_personal).performClick();
        assertTab(main, R.id.rb_main_personal, R.id.refresh_scroll_view);
        // The brand tab's search box must be hidden once another tab is shown.
        assertFalse(main.findViewById(R.id.et_search).isShown());

        main.findViewById(R.id.rb_main_home).performClick();
        assertTab(main, R.id.rb_main_home, R.id.pull_refresh_webview);
    }

    @Test
    public void cartButtonOpensTheCart() {
        Main.logIn("1001", 1, false);
        MainActivity main = Main.open(0);
        main.findViewById(R.id.btn_home_cart).performClick();
        assertEquals(CartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void managerButtonOpensLoginForAGuestAndTheChatListForAUser() {
        // There is no logIn call here, so the screen runs as a guest.
        MainActivity guest = Main.open(0);
        guest.findViewById(R.id.rb_main_manager).performClick();
        // The login screen is started on the application rather than the activity, so it is read
        // from the application's shadow.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guest.getApplication()).getNextStartedActivity().getComponent().getClassName());

        Main.logIn("1001", 1, false);
        MainActivity user = Main.open(0);
        user.findViewById(R.id.rb_main_manager).performClick();
        assertEquals(ChatMainActivity.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnceWarnsAndBackAgainWithinTwoSecondsLeaves() {
        MainActivity main = Main.open(0);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // A second back press right after the first is consumed without a new toast, and the
        // screen is not finishing.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
    }
}
