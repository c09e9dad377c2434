/*
 * Drives the personal centre tab of the main screen under Robolectric and checks, by what each tap
 * starts, where every entry leads. text reads a view's text, and tap clicks a view and takes the
 * next started intent from the activity's shadow, so each tap consumes exactly one intent and
 * later assertions see only their own. A guest's entries all lead to login. A logged-in user sees
 * the nickname and order counts once the loaded profile replaces the guest text. The two logins
 * used here show different entries for the user level.
 */
package com.lu9.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.MainActivity;
import com.lu9.activity.MyCollectionActivity;
import com.lu9.activity.MyDataActivity;
import com.lu9.activity.MyInviteCodeActivity;
import com.lu9.activity.MyManagerActivity;
import com.lu9.activity.PersonalSetActivity;
import com.lu9.activity.ReceiverListActivity;
import com.lu9.activity.UpdateUserLevelToast;
import com.lu9.activity.YouHuiQuanActivity;
import com.lu9.activity.Yu_eActivity;
import com.lu9.activity.aboutLogin.LoginActivity;
import com.lu9.activity.jifen.IntegralExchangeHistoryActivity;
import com.lu9.activity.order.OrderListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre tab: POST personalCenterHome, its entries, the login check and the user level. */
public class PersonalCentreTest extends AppTestBase {

    /**
     * The cast is unchecked, so the id must name a TextView or a ClassCastException is thrown.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Taps the view and returns the screen it starts. */
    private static Intent tap(MainActivity main, int id) {
        // getNextStartedActivity removes the intent it returns, so a later tap is never matched
        // against an earlier one; if the click started nothing it returns null and the caller's
        // getComponent throws.
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Compares fully qualified class names, so a same-named screen in another package would not
     * pass.
     */
    private static void assertOpens(MainActivity main, int id, Class<?> screen) {
        assertEquals(screen.getName(), tap(main, id).getComponent().getClassName());
    }

    @Test
    public void aGuestTappingAnEntryGoesToLogin() {
        // Without a login the tab shows the guest text 登录/注册 ("login/register") and keeps its
        // loading page hidden.
        MainActivity main = Main.personal();
        assertEquals("登录/注册", text(main, R.id.mine_textview_jifen));
        assertFalse(main.findViewById(R.id.personal_loading_page).isShown());
        // Two unrelated kinds of entry are checked, a coupon entry and an order entry, to show the
        // login gate is not tied to one entry.
        assertOpens(main, R.id.btn_coupon, LoginActivity.class);
        assertOpens(main, R.id.order_all, LoginActivity.class);
    }

    @Test
    public void aUserSeesAvatarNicknameOrderBadgesAndEachEntryOpensItsScreen() {
        Main.logIn("1041", 1, true);
        MainActivity main = Main.personal();
        // The profile arrives asynchronously, so the test polls until the nickname replaces the
        // guest text before it reads the order badges.
        waitFor(() -> "周小舟".equals(text(main, R.id.mine_textview_jifen)));
        assertEquals("1", text(main, R.id.waiting_pay_count));
        assertEquals("1", text(main, R.id.waiting_delivery_count));
        assertEquals("1", text(main, R.id.waiting_post_count));
        assertEquals(View.GONE, main.findViewById(R.id.ll_return_swap).getVisibility());

        // Each order button passes its own oState extra; -1 as the default makes a missing extra
        // fail instead of matching a real value such as 0.
        assertEquals(1, tap(main, R.id.btn_waiting_pay).getIntExtra("oState", -1));
        assertEquals(3, tap(main, R.id.btn_waiting_post).getIntExtra("oState", -1));
        Intent all = tap(main, R.id.order_all);
        assertEquals(OrderListActivity.class.getName(), all.getComponent().getClassName());
        assertEquals(0, all.getIntExtra("oState", -1));
        assertOpens(main, R.id.btn_coupon, YouHuiQuanActivity.class);
        assertOpens(main, R.id.btn_collection, MyCollectionActivity.class);
        assertOpens(main, R.id.invite_entry, MyInviteCodeActivity.class);
        assertOpens(main, R.id.receiver_entry, ReceiverListActivity.class);
        assertOpens(main, R.id.my_data_entry, MyDataActivity.class);
        Intent balance = tap(main, R.id.balance_entry);
        assertEquals(Yu_eActivity.class.getName(), balance.getComponent().getClassName());
        assertEquals(0, balance.getIntExtra("yueClassify", -1));
        // The settings button is looked up inside personal_title_bar rather than from the activity
        // root.
        main.findViewById(R.id.personal_title_bar).findViewById(R.id.rl_title_right).performClick();
        assertEquals(PersonalSetActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theUserLevelIsReadAsTheLoginStoredIt() {
        Main.logIn("1041", 1, true);
        MainActivity simple = Main.personal();
        waitFor(() -> "周小舟".equals(text(simple, R.id.mine_textview_jifen)));
        // With this login the integral entry is gone and the manager entry opens the upgrade
        // notice instead of the manager screen.
        assertEquals(View.GONE, simple.findViewById(R.id.integer_entry).getVisibility());
        assertOpens(simple, R.id.manager_entry, UpdateUserLevelToast.class);

        // Logging in as a second user with the third argument false changes the same entries: the
        // integral entry shows, the vip balance opens with yueClassify 2, and the manager entry
        // opens MyManagerActivity.
        Main.logIn("1001", 1, false);
        MainActivity vip = Main.personal();
        waitFor(() -> "张小明".equals(text(vip, R.id.mine_textview_jifen)));
        assertTrue(vip.findViewById(R.id.integer_entry).isShown());
        assertOpens(vip, R.id.integer_entry, IntegralExchangeHistoryActivity.class);
        assertEquals(2, tap(vip, R.id.vip_balance_entry).getIntExtra("yueClassify", -1));
        assertOpens(vip, R.id.manager_entry, MyManagerActivity.class);
    }
}
