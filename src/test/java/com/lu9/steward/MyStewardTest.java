/*
 * Opens the steward screen as a user does, through the main screen's personal tab, and checks the
 * steward's profile, the recommendation lists and the phone actions. open idles the looper after
 * switching tabs so the entry view exists, then waits until the brand list has an adapter, which
 * is set after the asynchronous load. The phone test shows that a tap starts a call intent while a
 * long press copies the number and starts nothing.
 */
package com.lu9.steward;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.GoodsDetailsNewSkuActivity;
import com.lu9.activity.MainActivity;
import com.lu9.activity.MyManagerActivity;
import com.lu9.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** My steward: opened from the personal centre by a user who is not a simple user. */
public class MyStewardTest extends AppTestBase {

    @Before
    public void logIn() {
        // Logs in as user 1001 with UserLevel false; no utype is written here.
        PrefUtils.putString("uid", "1001");
        PrefUtils.putBoolean("userHasLogin", true);
        PrefUtils.putBoolean("UserLevel", false);
    }

    private MyManagerActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_personal).performClick();
        // Runs the pending main-thread work after the tab switch so the entry view can be clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.manager_entry).performClick();
        MyManagerActivity steward = follow(main, MyManagerActivity.class);
        // The list may be absent before the load, and its adapter is set later, so both are
        // checked.
        waitFor(() -> steward.findViewById(R.id.brand_list) != null
                && ((ListView) steward.findViewById(R.id.brand_list)).getAdapter() != null);
        return steward;
    }

    @Test
    public void showsStewardAndOpensRecommendedGoods() {
        MyManagerActivity steward = open();
        // The phone is displayed in dashed groups, while the call intent uses the digits alone.
        assertEquals("138-0000-0004", ((TextView) steward.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals(StubServer.store().user("1004").get("nickName").getAsString(),
                ((TextView) steward.findViewById(R.id.tv_name)).getText().toString());
        ListView lists = (ListView) steward.findViewById(R.id.brand_list);
        // Two recommendation lists; the first is titled as the steward's picks.
        assertEquals(2, lists.getAdapter().getCount());

        View first = lists.getAdapter().getView(0, null, lists);
        assertEquals("管家推荐", ((TextView) first.findViewById(R.id.manager_gv_item_title)).getText().toString());
        GridView grid = (GridView) first.findViewById(R.id.manager_gv_prop);
        // Cell 1 of the first list's grid has a title and a formatted price, and clicking it opens
        // goods pid "202".
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("安步休闲板鞋", ((TextView) cell.findViewById(R.id.item_prop_title)).getText().toString());
        assertEquals("¥199.00", ((TextView) cell.findViewById(R.id.item_prop_price)).getText().toString());
        cell.performClick();
        Intent goods = shadowOf(steward).getNextStartedActivity();
        assertEquals(GoodsDetailsNewSkuActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("202", goods.getStringExtra("pid"));
    }

    @Test
    public void tapDialsAndLongPressCopiesWithoutDialling() {
        MyManagerActivity steward = open();
        TextView phone = (TextView) steward.findViewById(R.id.tv_phone);

        phone.performClick();
        // A plain tap starts ACTION_CALL with a tel: URI.
        Intent call = shadowOf(steward).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000004", call.getDataString());

        // A synthesised long press: DOWN, then the clock advances 100 ms past the long-press
        // timeout so the long-press callback runs, then UP at the same point.
        long down = SystemClock.uptimeMillis();
        phone.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        phone.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("复制电话号码成功！", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) steward.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13800000004", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The call intent was already taken above, so null here means the long press started no
        // new activity.
        assertNull(shadowOf(steward).getNextStartedActivity());
    }
}
