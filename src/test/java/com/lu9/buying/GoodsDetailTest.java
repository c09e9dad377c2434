/*
 * Exercises the goods detail screen, reached from a product list or opened by pid. It checks the
 * name, price and stock shown; how the one main button changes meaning with the product kind and
 * state; the SKU chips that load another product; the flash sale countdown on mHandler; and the
 * sliding drawer that swaps the bottom bars. Where the button leads to another screen, the tests
 * read the started intent and the cart list the detail leaves in BaseApplication instead of
 * following on.
 */
package com.lu9.buying;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SlidingDrawer;

import com.lu9.R;
import com.lu9.activity.CartActivity;
import com.lu9.activity.GoodsDetailsNewSkuActivity;
import com.lu9.activity.PersonalTailorActivity;
import com.lu9.activity.jifen.ConfirmJiFenActivity;
import com.lu9.activity.order.ConfirmOrderActivity;
import com.lu9.base.BaseApplication;
import com.lu9.bean.post.StoreData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods detail: the product, its SKUs, and the main button by its label. */
public class GoodsDetailTest extends BuyingBase {

    @Test
    public void productTapOpensDetailThatAddsToTheServersCart() {
        logIn("1062");
        // The tailor list is loaded for recommendKey TL1064, and its first row opens product 2012.
        PersonalTailorActivity tailor = open(PersonalTailorActivity.class, "recommendKey", "TL1064");
        ListView list = (ListView) tailor.findViewById(R.id.personal_tailor_list);
        list.getAdapter().getView(0, null, list).performClick();
        GoodsDetailsNewSkuActivity detail = follow(tailor, GoodsDetailsNewSkuActivity.class);
        loaded(detail);
        assertEquals("安步轻跑运动鞋", text(detail, R.id.tv_product_name));
        assertEquals("¥ 299.00", text(detail, R.id.tv_price));
        // Only the shape of the stock text is checked, so any count passes.
        assertTrue(text(detail, R.id.tv_stock_top).matches("库存 \\d+件"));

        View button = detail.findViewById(R.id.tv_add_to_cart);
        assertEquals("+添加到购物车", text(detail, R.id.tv_add_to_cart));
        // The first tap adds one line to the server's cart and relabels the button as go to
        // checkout; the second tap opens the cart screen.
        button.performClick();
        waitFor(() -> "去结算".equals(text(detail, R.id.tv_add_to_cart)));
        assertEquals(List.of("2012 x1"), cart("1062"));

        button.performClick();
        assertEquals(CartActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void choosingAnotherSkuValueLoadsThatProduct() {
        logIn("1062");
        GoodsDetailsNewSkuActivity detail = open(GoodsDetailsNewSkuActivity.class, "pid", "2012");
        // Row 0 holds the colours, with white first and selected; in row 1 the second chip is
        // selected.
        ViewGroup colours = skuValues(detail, 0);
        assertEquals("白色", ((android.widget.TextView) colours.getChildAt(0)).getText().toString());
        assertTrue(colours.getChildAt(0).isSelected());
        assertTrue(skuValues(detail, 1).getChildAt(1).isSelected());

        // Choosing the second colour loads another product, whose price 309.00 replaces 299.00.
        // The loading page must clear again before the chips are read.
        colours.getChildAt(1).performClick();
        waitFor(() -> "¥ 309.00".equals(text(detail, R.id.tv_price)));
        loaded(detail);
        assertTrue(skuValues(detail, 0).getChildAt(1).isSelected());
        assertTrue(skuValues(detail, 1).getChildAt(1).isSelected());
    }

    @Test
    public void flashSaleBuysNowAndItsCountdownStopsWithTheScreen() {
        logIn("1062");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsNewSkuActivity.class).putExtra("pid", "401");
        // The controller is kept so that the screen can be destroyed later, which open does not
        // allow.
        ActivityController<GoodsDetailsNewSkuActivity> controller = Robolectric.buildActivity(GoodsDetailsNewSkuActivity.class, intent).setup();
        GoodsDetailsNewSkuActivity detail = controller.get();
        loaded(detail);
        // Reads the private countdownTask runnable by reflection, so the test can ask the handler
        // whether it is still queued.
        Runnable countdown = ReflectionHelpers.getField(detail, "countdownTask");
        waitFor(() -> text(detail, R.id.tv_top_status).matches("进行中\\d+天.*秒"));
        assertTrue(detail.mHandler.hasCallbacks(countdown));

        detail.findViewById(R.id.tv_add_to_cart).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // A flash sale buys now: from = 3 and the single pid go to the confirm screen, and the
        // price 99.00 is left in the application's cart list.
        assertEquals(3, next.getIntExtra("from", -1));
        assertEquals("401", next.getStringExtra("pids"));
        List<StoreData> stores = ((BaseApplication) detail.getApplication()).getmCartBeanList();
        assertEquals("99.00", stores.get(0).proList.get(0).proPrice);

        // Destroying the screen must remove the countdown from mHandler.
        controller.pause().stop().destroy();
        assertFalse(detail.mHandler.hasCallbacks(countdown));
    }

    @Test
    public void exchangeWithPointsChecksTheUsersPoints() {
        logIn("1063");
        // User 1063 lacks the points for 201. After switching to exchange the button reads redeem
        // now, and tapping it shows a dialog saying there are not enough points.
        GoodsDetailsNewSkuActivity poor = open(GoodsDetailsNewSkuActivity.class, "pid", "201");
        poor.findViewById(R.id.tv_exchange_preferential).performClick();
        assertEquals("立即兑换", text(poor, R.id.tv_add_to_cart));
        poor.findViewById(R.id.tv_add_to_cart).performClick();
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertEquals("积分不足", dialogText(R.id.dialog_toast_text));

        // After logging in 1062, a new screen lets the exchange go on to the points confirm screen
        // with from = 6 and price 2990.00.
        logIn("1062");
        GoodsDetailsNewSkuActivity rich = open(GoodsDetailsNewSkuActivity.class, "pid", "201");
        rich.findViewById(R.id.tv_exchange_preferential).performClick();
        rich.findViewById(R.id.tv_add_to_cart).performClick();
        waitFor(() -> shadowOf(rich).peekNextStartedActivity() != null);
        Intent next = shadowOf(rich).getNextStartedActivity();
        assertEquals(ConfirmJiFenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, next.getIntExtra("from", -1));
        assertEquals("2990.00", ((BaseApplication) rich.getApplication()).getmCartBeanList().get(0).proList.get(0).proPrice);
    }

    @Test
    public void theDrawerSwapsTheBottomBars() {
        logIn("1062");
        GoodsDetailsNewSkuActivity detail = open(GoodsDetailsNewSkuActivity.class, "pid", "301");
        SlidingDrawer drawer = (SlidingDrawer) detail.findViewById(R.id.drawer);
        // Opening the drawer shows the opened bar and hides the bottom bar and the main content;
        // closing it shows both again.
        drawer.open();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_opened_bar).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bottom_bar).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.vs_main_content).getVisibility());
        drawer.close();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bottom_bar).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.vs_main_content).getVisibility());
    }

    /** The value chips of SKU row i. */
    private static ViewGroup skuValues(GoodsDetailsNewSkuActivity detail, int i) {
        ViewGroup rows = (ViewGroup) detail.findViewById(R.id.ll_text_first_level_num_attr);
        // Each SKU row is a child of the attribute container, and its chips sit in
        // ll_single_attr_parent_layout.
        return (ViewGroup) rows.getChildAt(i).findViewById(R.id.ll_single_attr_parent_layout);
    }
}
