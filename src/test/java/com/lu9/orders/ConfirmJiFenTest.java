/*
 * Builds a one-store, one-item cart in the application object and opens ConfirmJiFenActivity with
 * from 6. Each test then submits, types a safety code into the dialog the submit raises, and
 * checks the stub store. User 1071's points and type-6 orders are read before and after, so a test
 * can prove exactly what the exchange took.
 */
package com.lu9.orders;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.jifen.ConfirmJiFenActivity;
import com.lu9.activity.order.PaySuccessActivity;
import com.lu9.base.BaseApplication;
import com.lu9.bean.post.ProData;
import com.lu9.bean.post.StoreData;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Confirm a points exchange as the goods detail's exchange button opens it: the goods in the
 * application's list, extras from 6, pids and onlyExchange; the safety code; the server takes the points.
 */
public class ConfirmJiFenTest extends AppTestBase {

    private static ConfirmJiFenActivity open(String pid, String shop, String name, double points) {
        Orders.logIn("1071", 2);
        StoreData store = new StoreData();
        store.shopId = shop;
        store.shopName = "store " + shop;
        ProData pd = new ProData();
        pd.Name = name;
        pd.number = "1";
        pd.proDetail = "";
        // The points cost is formatted with two decimals, so 1590 becomes "1590.00", which matches
        // the total the screen shows.
        pd.proPrice = String.format("%.2f", points);
        pd.pNumPrice = pd.proPrice;
        pd.proId = pid;
        store.proList.add(pd);
        List<StoreData> stores = new ArrayList<>();
        stores.add(store);
        // The screen takes its goods from the application's cart list, so the list must be set
        // before the activity is built.
        BaseApplication.getApplication().setmCartBeanList(stores);
        ConfirmJiFenActivity screen = Orders.open(ConfirmJiFenActivity.class, "from", 6, "pids", pid, "onlyExchange", false);
        waitFor(() -> Orders.loaded(screen));
        return screen;
    }

    /** Submits and types the safety code into the dialog that asks for it. */
    private static void submit(ConfirmJiFenActivity screen, String safeCode) {
        screen.findViewById(R.id.btn_confirm_submit).performClick();
        // The latest dialog may be null, or a different dialog, until the safety-code dialog with
        // its input field appears.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.input_pwd_et) != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.input_pwd_et)).setText(safeCode);
    }

    private static double points() {
        return StubServer.store().user("1071").get("points").getAsDouble();
    }

    /**
     * Counts the user's orders of type 6. A difference of one between before and after shows that
     * exactly one exchange order was written.
     */
    private static int exchanges() {
        int n = 0;
        for (JsonElement e : StubServer.store().filter("orders", "uid", "1071")) {
            if (e.getAsJsonObject().get("type").getAsInt() == 6) n++;
        }
        return n;
    }

    @Test
    public void exchangeTakesThePointsOnceAndShowsSuccess() {
        ConfirmJiFenActivity screen = open("102", "2", "丽雅纯棉衬衫", 1590);
        assertEquals("1590.00", ((TextView) screen.findViewById(R.id.tv_integral_sum)).getText().toString());
        assertEquals("送积分:0.00", ((TextView) screen.findViewById(R.id.tv_back_jifen_sum)).getText().toString());
        assertEquals("收货人:赵敏", ((TextView) screen.findViewById(R.id.tv_address_consignee)).getText().toString());
        double before = points();
        int orders = exchanges();
        submit(screen, "123456");
        waitFor(screen::isFinishing);
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The stored points fall by exactly the item's 1590, within a tolerance of 0.001 for the
        // double.
        assertEquals(before - 1590, points(), 0.001);
        assertEquals(orders + 1, exchanges());
    }

    @Test
    public void wrongSafetyCodeOrTooFewPointsTakeNothing() {
        ConfirmJiFenActivity screen = open("102", "2", "丽雅纯棉衬衫", 1590);
        double before = points();
        submit(screen, "000000");
        waitFor(() -> ShadowToast.showedToast("安全码输入错误请重试!"));

        // A second screen holds a 5990 item; it submits the correct code but must fail for lack of
        // points.
        ConfirmJiFenActivity dear = open("101", "2", "丽雅真丝连衣裙", 5990);
        // Clears the earlier toast so the wait below sees only the outcome of the second submit.
        ShadowToast.reset();
        submit(dear, "123456");
        waitFor(() -> ShadowToast.showedToast("兑换失败"));
        assertNull(shadowOf(dear).getNextStartedActivity());
        // Neither failure changed the points read before the first submit.
        assertEquals(before, points(), 0.001);
    }
}
