/*
 * Drives the personal-tailor screen as a logged-in user with a recommend key, checking its totals,
 * the hand-off to order confirmation and the refusal of an unknown key. The first test captures
 * the intent the tailor screen starts and builds ConfirmOrderActivity from it, so the confirm
 * screen sees exactly the extras and cart the tailor screen left behind. The second test builds
 * the screen directly from an intent and watches it give up.
 */
package com.lu9.buying;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.activity.PersonalTailorActivity;
import com.lu9.activity.order.ConfirmOrderActivity;
import com.lu9.base.BaseApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal tailor: the goods a recommend key names, confirmed into an order. */
public class PersonalTailorTest extends BuyingBase {

    @Test
    public void theKeysGoodsGoToConfirmOrder() {
        // The user is stored before the screen is built, so the screen's first load already runs
        // as user 1064.
        logIn("1064");
        PersonalTailorActivity tailor = open(PersonalTailorActivity.class, "recommendKey", "TL1064");
        // The key's two goods total 866.00 with 85.00 back, and the list shows one row for each of
        // them.
        assertEquals("866.00", text(tailor, R.id.personal_tailor_total_price));
        assertEquals("85.00", text(tailor, R.id.total_back_price));
        assertEquals(2, ((ListView) tailor.findViewById(R.id.personal_tailor_list)).getAdapter().getCount());

        // The confirm button starts order confirmation, puts both goods in the application's cart
        // list and finishes this screen; getNextStartedActivity removes the intent from the queue,
        // so it is read only once.
        tailor.findViewById(R.id.definite_push).performClick();
        Intent next = shadowOf(tailor).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("from", -1));
        // pids joins the two goods ids with a comma, and key carries the recommend key on to the
        // order.
        assertEquals("2012,3011", next.getStringExtra("pids"));
        assertEquals("TL1064", next.getStringExtra("key"));
        assertEquals(2, ((BaseApplication) tailor.getApplication()).getmCartBeanList().size());
        assertTrue(tailor.isFinishing());

        // Building the next screen from the captured intent replays the hand-off; loaded waits for
        // its data.
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, next).setup().get();
        loaded(confirm);
        assertEquals("+¥ 26.00", text(confirm, R.id.id_tv_ship_fee_value));
        // Worked total: 866.00 for the goods plus 26.00 shipping gives 892.00.
        assertEquals("892.00", text(confirm, R.id.id_tv_total_price_label));
        ExpandableListView items = (ExpandableListView) confirm.findViewById(R.id.id_lv_confirm_order_list);
        // A null convert view makes the adapter inflate the first group's first child afresh, so
        // its remark comes from the loaded order data.
        TextView remark = (TextView) items.getExpandableListAdapter().getChildView(0, 0, true, null, items).findViewById(R.id.remark_text);
        assertEquals("送朋友", remark.getText().toString());
        assertEquals(View.VISIBLE, remark.getVisibility());
    }

    @Test
    public void anInvalidKeyClosesTheScreen() {
        logIn("1064");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalTailorActivity.class).putExtra("recommendKey", "NOSUCHKEY");
        // An unknown key gives the expired-link toast and finishes the screen instead of listing
        // goods.
        PersonalTailorActivity tailor = Robolectric.buildActivity(PersonalTailorActivity.class, intent).setup().get();
        assertEquals("链接已失效!", waitForToast());
        assertTrue(tailor.isFinishing());
    }
}
