/*
 * Opens IntegralExchangeHistoryActivity as user 1071 and finds the seeded exchange 73 by its order
 * number among the expandable list's groups. It confirms the receipt, switches lists through the
 * title-bar drawer and opens the order detail. The helpers fetch the adapter fresh on each call,
 * and every state change is checked on screen as well as in the stub store.
 */
package com.lu9.orders;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.jifen.IntegralExchangeHistoryActivity;
import com.lu9.activity.order.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Exchange history (the personal centre's points record, oState 0): rows, receipt, the drawer and the detail. */
public class ExchangeHistoryTest extends AppTestBase {

    private static ExpandableListAdapter rows(IntegralExchangeHistoryActivity a) {
        return ((PullToRefreshExpandableListView) a.findViewById(R.id.exchange_orderList_pJfListView)).getRefreshableView().getExpandableListAdapter();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The row of the seeded exchange 73, or null. */
    private static View tea(IntegralExchangeHistoryActivity a) {
        ExpandableListAdapter rows = rows(a);
        // A null adapter before the first load, or no matching group, yields null, which the waits
        // treat as not ready.
        for (int g = 0; rows != null && g < rows.getGroupCount(); g++) {
            if (text(rows.getGroupView(g, true, null, null), R.id.tv_itemordergoup_title).equals("2026120100073")) {
                // The returned row is the first child of the matching group, where the state, the
                // amount and the receipt button are read.
                return rows.getChildView(g, 0, true, null, null);
            }
        }
        return null;
    }

    @Test
    public void confirmingReceiptMovesTheExchangeToDone() {
        Orders.logIn("1071", 2);
        IntegralExchangeHistoryActivity screen = Orders.open(IntegralExchangeHistoryActivity.class, "oState", 0);
        waitFor(() -> Orders.loaded(screen) && tea(screen) != null);
        View row = tea(screen);
        assertEquals("待收货", text(row, R.id.tv_send_state));
        assertEquals("2680.00", text(row, R.id.tv_shifu));
        row.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A row click opens the detail with the oid "73_3" and orderDetailStatus 1, the same
        // extras the second test passes directly.
        assertEquals("73_3", detail.getStringExtra("oid"));
        assertEquals(1, detail.getIntExtra("orderDetailStatus", 0));

        row.findViewById(R.id.bt_take_product).performClick();
        // The receipt needs the confirm button in the dialog that the receipt button raises.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_enter).performClick();
        // Waits for a reload that shows the new state on the same exchange's row.
        waitFor(() -> Orders.loaded(screen) && tea(screen) != null && text(tea(screen), R.id.tv_send_state).equals("已完成"));
        assertEquals(6, StubServer.store().find("orders", "id", "73").get("state").getAsInt());

        // The drawer's 已完成 lists it; 待收货 is empty now.
        screen.titleBar.getRightAll().performClick();
        Orders.settle();
        screen.findViewById(R.id.check_order_shouHuo).performClick();
        Orders.settle();
        waitFor(() -> Orders.loaded(screen));
        assertEquals("已完成", screen.titleBar.getTvCenter().getText().toString());
        assertTrue(tea(screen) != null);
        screen.titleBar.getRightAll().performClick();
        Orders.settle();
        screen.findViewById(R.id.check_order_daiFaHuo).performClick();
        Orders.settle();
        waitFor(() -> Orders.loaded(screen));
        // After the receipt, the pending list holds no groups and shows its empty view.
        assertEquals(0, rows(screen).getGroupCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyView).getVisibility());
        // Pulling up over the empty list loads nothing.
        screen.onPullUpToRefresh((PullToRefreshExpandableListView) screen.findViewById(R.id.exchange_orderList_pJfListView));
        assertEquals(0, rows(screen).getGroupCount());
    }

    @Test
    public void exchangeDetailShowsPoints() {
        Orders.logIn("1071", 2);
        // Opens the detail with the same extras the row click produced, plus isPay 0. It expects
        // the points label and the same 2680.00 total as the history row.
        OrderDetailActivity screen = Orders.open(OrderDetailActivity.class, "oid", "73_3", "isPay", 0, "orderDetailStatus", 1);
        waitFor(() -> Orders.loaded(screen));
        assertEquals("合计积分:", ((TextView) screen.findViewById(R.id.TextView1)).getText().toString());
        assertEquals("2680.00", ((TextView) screen.findViewById(R.id.tv_payments_costs)).getText().toString());
        assertEquals("茗香茶庄", ((TextView) screen.findViewById(R.id.tv_shop_name)).getText().toString());
    }
}
