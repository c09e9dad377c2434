/*
 * Drives the cart screen against the stub server's stored cart lines. Checkboxes in the expandable
 * list change the total and the count in the checkout button. The title bar's right button
 * switches to edit mode, where the same bottom button deletes. Each count edit or delete is
 * checked both in the list's bound data and in the server store. rows and product reach the list's
 * adapter directly, binding a fresh view on each call rather than reading one already on screen.
 */
package com.lu9.buying;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.lu9.R;
import com.lu9.activity.CartActivity;
import com.lu9.activity.MainActivity;
import com.lu9.activity.order.ConfirmOrderActivity;
import com.lu9.bean.post.ProData;
import com.lu9.widget.ProductView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The cart the server keeps: selection and totals, count edits, deletes, checkout. */
public class CartTest extends BuyingBase {

    @Test
    public void mainScreenCartChecksOutTheChosenProducts() {
        // A device whose locale writes a decimal comma: the totals the cart parses again stay plain numbers.
        Locale locale = Locale.getDefault();
        // Set before the main screen is built, so every price the cart formats and reads back goes
        // through the comma locale; the old default is restored at the end.
        Locale.setDefault(Locale.GERMANY);
        logIn("1061");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        main.findViewById(R.id.btn_home_cart).performClick();
        CartActivity cart = follow(main, CartActivity.class);
        loaded(cart);
        assertEquals(2, rows(cart).getGroupCount());
        // Nothing is checked on entry, so the total is zero and checkout is refused with a toast.
        assertEquals("0.00", text(cart, R.id.tv_price_total));
        cart.findViewById(R.id.button_balance).performClick();
        assertEquals("请至少选择一件商品", waitForToast());

        // Group 1's first product alone gives 318.00. Checking all of group 0 then adds 299.00,
        // which makes 617.00, and the count in the button goes from 2 to 3.
        product(cart, 1, 0).pCheck.performClick();
        assertEquals("318.00", text(cart, R.id.tv_price_total));
        assertEquals("结算(2)", text(cart, R.id.button_balance));
        // The store's own check box is taken from a freshly bound group view; clicking it selects
        // every product in store 0.
        rows(cart).getGroupView(0, true, null, null).findViewById(R.id.shoppingca_adapter_offOn).performClick();
        assertEquals("617.00", text(cart, R.id.tv_price_total));
        assertEquals("结算(3)", text(cart, R.id.button_balance));

        cart.findViewById(R.id.button_balance).performClick();
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // The confirm screen is told it comes from the cart (from = 1) and gets the chosen product
        // ids joined by commas.
        assertEquals(1, next.getIntExtra("from", -1));
        assertEquals("2011,1022", next.getStringExtra("pids"));
        Locale.setDefault(locale);
    }

    @Test
    public void countEditsAndDeletesChangeTheServersCart() {
        logIn("1065");
        CartActivity cart = open(CartActivity.class);
        // The plus button raises the first line's count. The test waits for the server to hold
        // 2021 x2 and then for the adapter's data to show number 2.
        product(cart, 0, 0).findViewById(R.id.bt_add_pd).performClick();
        waitFor(() -> cart("1065").contains("2021 x2"));
        waitFor(() -> "2".equals(((ProData) rows(cart).getChild(0, 0)).number));

        // Edit mode relabels the bottom button as delete; pressing it with nothing checked only
        // shows a toast.
        cart.titleBar.getRightAll().performClick();
        assertEquals("删除", text(cart, R.id.button_balance));
        cart.findViewById(R.id.button_balance).performClick();
        assertEquals("没有选择要删除的商品", waitForToast());

        // Deleting some of the products keeps the cart in edit mode, its button still deletes.
        product(cart, 0, 0).pCheck.performClick();
        cart.findViewById(R.id.button_balance).performClick();
        waitFor(() -> cart("1065").equals(List.of("3011 x1")));
        assertEquals("删除", text(cart, R.id.button_balance));

        // Select-all followed by delete empties the server's cart, and the screen falls back to
        // its empty view with a zero total.
        cart.findViewById(R.id.checkbox_all).performClick();
        cart.findViewById(R.id.button_balance).performClick();
        waitFor(() -> cart.findViewById(R.id.inc_emptyView).getVisibility() == View.VISIBLE);
        assertEquals("0.00", text(cart, R.id.tv_price_total));
        assertEquals(0, rows(cart).getGroupCount());
        assertEquals(List.of(), cart("1065"));
    }

    private static ExpandableListAdapter rows(CartActivity cart) {
        // The list sits inside a pull-to-refresh wrapper, so the real ExpandableListView comes
        // from getRefreshableView.
        return ((PullToRefreshExpandableListView) cart.findViewById(R.id.carts_exlist)).getRefreshableView().getExpandableListAdapter();
    }

    /** The row of a product as the cart's list binds it. */
    private static ProductView product(CartActivity cart, int store, int product) {
        return (ProductView) rows(cart).getChildView(store, product, false, null, null);
    }
}
