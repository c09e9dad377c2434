/*
 * Shared steps for the buying tests. Before each test the two teach masks are marked seen; a test
 * then logs a seed user in through preferences, opens screens with Robolectric and waits for each
 * loading page, and reads the stub server's carts and orders to check what the app sent. open and
 * loaded are the usual way in. buyNow and buyNowAndSubmit chain them from goods detail through
 * confirm to pay, so a test can start at any step of the flow. The uid given to logIn must be the
 * same one later passed to cart or lastOrder, because both filter the server store by it.
 */
package com.lu9.buying;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.GoodsDetailsNewSkuActivity;
import com.lu9.activity.order.ConfirmOrderActivity;
import com.lu9.activity.order.PayActivity;
import com.lu9.base.BaseActivity;
import com.lu9.utils.PrefUtils;
import com.lu9.utils.TeachMaskUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Buying as a logged-in user does it. The seed users 1061..1065 and the guest's cart line are the buying tests' own. */
abstract class BuyingBase extends AppTestBase {

    /** The intro overlays (teach masks) were seen before. */
    @Before
    public void introSeen() {
        // Runs before every test, so the goods detail and manager screens open with both overlay
        // flags already true; each key is the mask's int written as a string.
        for (int mask : new int[] {TeachMaskUtils.TEACH_GOODS_DETAIL, TeachMaskUtils.TEACH_MANAGER}) {
            PrefUtils.putBoolean(mask + "", true);
        }
    }

    /**
     * Logs in only by writing the uid and two flags into preferences, with no server call; calling
     * it again with another uid switches the user, as the points exchange test does.
     */
    static void logIn(String uid) {
        PrefUtils.putString("uid", uid);
        PrefUtils.putBoolean("userHasLogin", true);
        PrefUtils.putBoolean("UserLevel", false);
    }

    /** Opens the screen with these extras and waits until its loading page is gone. */
    static <T extends BaseActivity> T open(Class<T> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras come as key, value pairs. An odd count throws out of bounds, and any value that
        // is not an Integer is cast to String, so other types throw ClassCastException.
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Integer) intent.putExtra((String) extras[i], (Integer) v);
            else intent.putExtra((String) extras[i], (String) v);
        }
        // setup() runs create, start and resume and makes the window visible before the wait on
        // the loading page.
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        loaded(a);
        return a;
    }

    static void loaded(BaseActivity a) {
        // Every screen reached by follow goes through this before its views are read, as the tests
        // do after each follow.
        waitFor(() -> a.loadingPage.getVisibility() != View.VISIBLE);
    }

    /** The server's cart lines of uid, as "skuId x count". */
    static List<String> cart(String uid) {
        List<String> out = new ArrayList<>();
        // Example: a line with skuId 2021 and count 2 reads "2021 x2", with no space after the x;
        // the tests compare against this form.
        for (JsonElement e : StubServer.store().filter("carts", "uid", uid)) {
            JsonObject o = e.getAsJsonObject();
            out.add(o.get("skuId").getAsString() + " x" + o.get("count").getAsInt());
        }
        return out;
    }

    /** The server's last order of uid, or null. */
    static JsonObject lastOrder(String uid) {
        JsonObject last = null;
        // Keeps overwriting, so the result is the last match the store's filter yields; it stays
        // null when uid has no orders.
        for (JsonElement e : StubServer.store().filter("orders", "uid", uid)) last = e.getAsJsonObject();
        return last;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The confirm screen of buying pid (a flash sale) now from its goods detail, loaded. */
    static ConfirmOrderActivity buyNow(String pid) {
        GoodsDetailsNewSkuActivity detail = open(GoodsDetailsNewSkuActivity.class, "pid", pid);
        // On a flash sale the main button buys at once instead of adding to the cart, so the next
        // screen is the confirm screen.
        detail.findViewById(R.id.tv_add_to_cart).performClick();
        ConfirmOrderActivity confirm = follow(detail, ConfirmOrderActivity.class);
        loaded(confirm);
        return confirm;
    }

    /** Buys pid now and submits the order; the pay screen that opens. */
    static PayActivity buyNowAndSubmit(String pid) {
        ConfirmOrderActivity confirm = buyNow(pid);
        confirm.findViewById(R.id.id_btn_submit_order).performClick();
        // Submitting finishes the confirm screen; waiting for that first means the pay screen has
        // been started before follow looks for it.
        waitFor(confirm::isFinishing);
        return follow(confirm, PayActivity.class);
    }

    /** The text of the dialog shown last (the app's dialogs put their own layout in the window). */
    static String dialogText(int textId) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // Throws if no dialog has been shown yet or if the id is not in its layout.
        return ((TextView) d.getWindow().getDecorView().findViewById(textId)).getText().toString();
    }
}
