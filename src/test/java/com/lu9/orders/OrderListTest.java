/*
 * Exercises the order list screen: all orders with rows leading to detail or payment, the
 * tailor-made variant, the state drawer with the returns list, and paging across a restart. list
 * and rows reach the expandable adapter through the pull-to-refresh wrapper; groups are orders
 * with their order number in osn_textview, and children are the parts of an order per store.
 * Drawer switches wrap the clicks in Orders.settle so each animation ends before the next step,
 * then wait for loading. Each test logs in itself because the paging test uses user 1072.
 */
package com.lu9.orders;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.order.OrderDetailActivity;
import com.lu9.activity.order.OrderListActivity;
import com.lu9.activity.order.PayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders: the list by state from the personal centre, the drawer, paging and the rows' links. */
public class OrderListTest extends AppTestBase {

    private static PullToRefreshExpandableListView list(OrderListActivity a) {
        return (PullToRefreshExpandableListView) a.findViewById(R.id.listview_order_list);
    }

    /**
     * Callers fetch the adapter again after each drawer switch or reload rather than keeping an
     * earlier reference.
     */
    private static ExpandableListAdapter rows(OrderListActivity a) {
        return list(a).getRefreshableView().getExpandableListAdapter();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void allOrdersListNewestFirstAndRowsOpenDetailOrPayment() {
        Orders.logIn("1071", 2);
        OrderListActivity screen = Orders.open(OrderListActivity.class, "oState", 0);
        waitFor(() -> Orders.loaded(screen) && rows(screen) != null);
        ExpandableListAdapter rows = rows(screen);
        // Only a lower bound is checked; the searches below find orders by number, not by
        // position.
        assertTrue(rows.getGroupCount() >= 3);
        // The newest seeded order of two stores: a child per store; the exchange (73) is not listed.
        int g = 0;
        while (!text(rows.getGroupView(g, true, null, null), R.id.osn_textview).equals("2026120100074")) g++;
        // If order 74 were missing, the search above would run past the last group and
        // getGroupView would throw, failing the test. The order has two children, one per store,
        // and child 1 is the second store's part, awaiting shipment.
        assertEquals(2, rows.getChildrenCount(g));
        View child = rows.getChildView(g, 1, true, null, null);
        assertEquals("丽雅女装店", text(child, R.id.tv_order_view_shopname));
        assertEquals("待发货", text(child, R.id.tv_order_send_state));
        child.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("74_2", detail.getStringExtra("oid"));
        // The default of -1 tells a missing extra apart from a sent 0.
        assertEquals(0, detail.getIntExtra("orderDetailStatus", -1));
        // Every group is scanned to show that order 73 never appears.
        for (int i = 0; i < rows.getGroupCount(); i++) {
            assertTrue(!text(rows.getGroupView(i, true, null, null), R.id.osn_textview).equals("2026120100073"));
        }

        // The unpaid order's row pays it.
        int unpaid = 0;
        while (!text(rows.getGroupView(unpaid, true, null, null), R.id.osn_textview).equals("2026120100072")) unpaid++;
        // Child 0 of unpaid order 72 shows the pay button; payment receives the order number and
        // the amount "171.00" as string extras.
        View pay = rows.getChildView(unpaid, 0, true, null, null).findViewById(R.id.bt_go_pay);
        assertEquals(View.VISIBLE, pay.getVisibility());
        pay.performClick();
        Intent payment = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("2026120100072", payment.getStringExtra("oNum"));
        assertEquals("171.00", payment.getStringExtra("orderAmount"));
    }

    @Test
    public void tailorOrdersShowTheStewardsNoteAndOpenTheTailorDetail() {
        Orders.logIn("1071", 2);
        // isPersonalTailor true changes the title, hides the returns entry and limits the list to
        // the single tailor order.
        OrderListActivity screen = Orders.open(OrderListActivity.class, "oState", 0, "isPersonalTailor", true);
        waitFor(() -> Orders.loaded(screen) && rows(screen) != null);
        assertEquals("私人定制订单", screen.titleBar.getTvCenter().getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.refunding_tuihuan).getVisibility());
        assertEquals(1, rows(screen).getGroupCount());
        View child = rows(screen).getChildView(0, 0, true, null, null);
        assertEquals("管家留言: 送长辈的礼盒", text(child, R.id.tv_order_manager_title));
        child.performClick();
        OrderDetailActivity detail = follow(screen, OrderDetailActivity.class);
        waitFor(() -> Orders.loaded(detail));
        // A tailor child opens the detail screen with orderDetailStatus 2, not the 0 sent by plain
        // rows.
        assertEquals(2, detail.getIntent().getIntExtra("orderDetailStatus", 0));
        View product = ((android.widget.ListView) detail.findViewById(R.id.lv_goods)).getAdapter().getView(0, null, null);
        assertEquals("管家推荐: 明前新茶", text(product, R.id.manager_title_text));
    }

    @Test
    public void drawerPicksTheStateAndTheReturns() {
        Orders.logIn("1071", 2);
        OrderListActivity screen = Orders.open(OrderListActivity.class, "oState", 1);
        waitFor(() -> Orders.loaded(screen) && rows(screen) != null);
        assertEquals("待付款", screen.titleBar.getTvCenter().getText().toString());
        // With oState 1, every child must show the pay button.
        assertStates(rows(screen), "待付款");

        // The title bar's right item opens the drawer. settle lets it open before the menu item is
        // tapped, and lets it close again before loading is awaited.
        screen.titleBar.getRightAll().performClick();
        Orders.settle();
        screen.findViewById(R.id.tv_shouHuo_menu).performClick();
        Orders.settle();
        waitFor(() -> Orders.loaded(screen));
        assertEquals("待收货", screen.titleBar.getTvCenter().getText().toString());
        assertStates(rows(screen), "待收货");

        screen.titleBar.getRightAll().performClick();
        Orders.settle();
        // The returns entry replaces the list with refund rows: each group carries the order
        // number, goods title and refund state itself.
        screen.findViewById(R.id.refunding_tuihuan).performClick();
        Orders.settle();
        waitFor(() -> Orders.loaded(screen));
        ExpandableListAdapter refunds = rows(screen);
        assertEquals(1, refunds.getGroupCount());
        View refund = refunds.getGroupView(0, false, null, null);
        assertEquals("订单号:2026120100074", text(refund, R.id.osn_textview));
        assertEquals("丽雅单肩手提包", text(refund, R.id.title_textview));
        assertEquals("退款中", text(refund, R.id.order_state_textview));
    }

    /**
     * Pending-payment rows are recognised by a visible pay button, other states by the
     * tv_order_send_state text. The first assertion fails an empty list, so a failed load cannot
     * pass with no rows checked.
     */
    private static void assertStates(ExpandableListAdapter rows, String state) {
        assertTrue(rows.getGroupCount() > 0);
        for (int g = 0; g < rows.getGroupCount(); g++) {
            for (int c = 0; c < rows.getChildrenCount(g); c++) {
                View child = rows.getChildView(g, c, true, null, null);
                if (state.equals("待付款")) {
                    assertEquals(View.VISIBLE, child.findViewById(R.id.bt_go_pay).getVisibility());
                } else {
                    assertEquals(state, text(child, R.id.tv_order_send_state));
                }
            }
        }
    }

    @Test
    public void pullUpAddsTheNextPageAndReturningKeepsAllPages() {
        Orders.logIn("1072", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("oState", 2);
        // A controller is kept here, unlike in Orders.open, so the screen's lifecycle can be
        // driven again later.
        ActivityController<OrderListActivity> controller = Robolectric.buildActivity(OrderListActivity.class, intent).setup();
        OrderListActivity screen = controller.get();
        waitFor(() -> Orders.loaded(screen) && rows(screen) != null);
        // User 1072 has 21 paid orders, and the first page shows 20 of them.
        assertEquals(20, rows(screen).getGroupCount());

        screen.onPullUpToRefresh(list(screen));
        // The second page adds the remaining one: 20 + 1 = 21.
        waitFor(() -> rows(screen).getGroupCount() == 21);
        screen.onPullUpToRefresh(list(screen));
        // The third page is empty, so only the no-more-data toast appears and the count stays 21.
        waitFor(() -> ShadowToast.showedToast("没有更多数据了"));
        assertEquals(21, rows(screen).getGroupCount());

        // Stops and restarts the screen; after the reload all 21 rows remain, not just the first
        // page.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> Orders.loaded(screen));
        assertEquals(21, rows(screen).getGroupCount());

        // A state without orders: the empty tip; pulling up over it loads nothing.
        screen.titleBar.getRightAll().performClick();
        Orders.settle();
        screen.findViewById(R.id.tv_fuKuan_menu).performClick();
        Orders.settle();
        waitFor(() -> Orders.loaded(screen));
        // The pending-payment state has no orders for this user, so the empty tip shows over zero
        // groups.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.order_empty_tip).getVisibility());
        assertEquals(0, rows(screen).getGroupCount());
        // The count is checked right after the call with no wait: pulling up over an empty list
        // adds nothing.
        screen.onPullUpToRefresh(list(screen));
        assertEquals(0, rows(screen).getGroupCount());
    }
}
