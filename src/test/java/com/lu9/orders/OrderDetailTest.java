/*
 * Checks the order detail screen and the logistics route screen against the stub server. detail
 * opens a screen with the extras a list row sends and waits until loading ends; the tests then
 * read text fields, follow links from the goods row, the store header and the express button, and
 * confirm receipt. The receipt test opens two screens on the same order before acting, so the
 * second one acts on an order the first has already changed and shows the failure path. It also
 * reads the stub store to confirm the server-side state.
 */
package com.lu9.orders;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.BrandStoreDetailsActivity;
import com.lu9.activity.GoodsDetailsNewSkuActivity;
import com.lu9.activity.order.OrderDetailActivity;
import com.lu9.activity.order.RouteDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Order detail as a list row opens it (oid, isPay, orderDetailStatus 0); receipt; the logistics route. */
public class OrderDetailTest extends AppTestBase {

    /**
     * Every test here runs as user 1071 with utype 2; the prefs are written before any screen is
     * created.
     */
    @Before
    public void logIn() {
        Orders.logIn("1071", 2);
    }

    private static OrderDetailActivity detail(String oid) {
        // Opens with isPay 0 and orderDetailStatus 0 and blocks until the loading page hides, so
        // callers can read fields straight away.
        OrderDetailActivity screen = Orders.open(OrderDetailActivity.class, "oid", oid, "isPay", 0, "orderDetailStatus", 0);
        waitFor(() -> Orders.loaded(screen));
        return screen;
    }

    /**
     * Two overloads, one for a built row view and one for a whole screen; both assume the id
     * belongs to a TextView.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void shippedOrderShowsItsGoodsStoreAndRoute() {
        OrderDetailActivity screen = detail("71_1");
        assertEquals("2026120100071", text(screen, R.id.tv_order_sn));
        assertEquals("待收货", text(screen, R.id.tv_order_extatus));
        assertEquals("安步官方旗舰店", text(screen, R.id.tv_shop_name));
        assertEquals("请周末送货", text(screen, R.id.tv_remarks));
        assertEquals("311.00", text(screen, R.id.tv_payments_costs));
        // A shipped order's action button offers receipt confirmation; the receipt test below
        // clicks this same button.
        assertEquals("确认收货", text(screen, R.id.bt_return));
        ListView goods = (ListView) screen.findViewById(R.id.lv_goods);
        assertEquals(1, goods.getAdapter().getCount());
        View product = goods.getAdapter().getView(0, null, goods);
        assertEquals("¥299.00", text(product, R.id.price_text));
        // Clicking the built row itself opens the goods screen with pid "201"; the store header
        // opens the brand store screen.
        product.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailsNewSkuActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("201", open.getStringExtra("pid"));
        screen.findViewById(R.id.ll_to_store).performClick();
        assertEquals(BrandStoreDetailsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.findViewById(R.id.bt_expresses).performClick();
        RouteDetailActivity route = follow(screen, RouteDetailActivity.class);
        // The route screen receives shopId "1" as a string extra.
        assertEquals("1", route.getIntent().getStringExtra("shopId"));
        waitFor(() -> Orders.loaded(route));
        assertEquals("顺丰速运 SF7100000001", text(route, R.id.order_route_title_text));
        ListView timeline = (ListView) route.findViewById(R.id.route_detail_list);
        // The shipment has three timeline events, and row 0 holds the courier's delivery note.
        assertEquals(3, timeline.getAdapter().getCount());
        assertEquals("派送中，快递员电话 13900000000", text(timeline.getAdapter().getView(0, null, timeline), R.id.remark));
    }

    @Test
    public void confirmingReceiptReloadsAndAStaleScreenReportsTheFailure() {
        OrderDetailActivity screen = detail("97_2");
        // This second screen loads before the confirm and still shows the old status, so its later
        // confirm targets an order that is already complete.
        OrderDetailActivity stale = detail("97_2");
        screen.findViewById(R.id.bt_return).performClick();
        // tv_enter is the confirm button in the dialog the action button raises; it is looked up
        // on the latest dialog.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_enter).performClick();
        waitFor(() -> text(screen, R.id.tv_order_extatus).equals("已完成"));
        assertEquals(View.GONE, screen.findViewById(R.id.bt_return).getVisibility());
        // The confirm reaches the server: order 97's state in the stub store becomes 6.
        assertEquals(6, StubServer.store().find("orders", "id", "97").get("state").getAsInt());

        stale.findViewById(R.id.bt_return).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_enter).performClick();
        // The stale confirm fails on the server, shows the failure toast and leaves that screen's
        // status text unchanged.
        waitFor(() -> ShadowToast.showedToast("确认收货失败!"));
        assertEquals("待收货", text(stale, R.id.tv_order_extatus));
    }

    @Test
    public void unknownShipmentShowsTheErrorPage() {
        RouteDetailActivity route = Orders.open(RouteDetailActivity.class, "expCode", "SF0000000000", "shopId", "1");
        // An unknown expCode shows the loading page's error view. Clicking it retries, and the
        // error view comes back because the shipment is still unknown.
        waitFor(() -> route.loadingPage.findViewById(R.id.tv_load_error).isShown());
        route.loadingPage.findViewById(R.id.tv_load_error).performClick();
        waitFor(() -> route.loadingPage.findViewById(R.id.tv_load_error).isShown());
    }
}
