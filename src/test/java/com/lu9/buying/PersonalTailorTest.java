package com.lu9.buying;

import android.content.Intent;
import android.widget.ListView;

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
        logIn("1064");
        PersonalTailorActivity tailor = open(PersonalTailorActivity.class, "recommendKey", "TL1064");
        assertEquals("866.00", text(tailor, R.id.personal_tailor_total_price));
        assertEquals("85.00", text(tailor, R.id.total_back_price));
        assertEquals(2, ((ListView) tailor.findViewById(R.id.personal_tailor_list)).getAdapter().getCount());

        tailor.findViewById(R.id.definite_push).performClick();
        Intent next = shadowOf(tailor).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("from", -1));
        assertEquals("2012,3011", next.getStringExtra("pids"));
        assertEquals("TL1064", next.getStringExtra("key"));
        assertEquals(2, ((BaseApplication) tailor.getApplication()).getmCartBeanList().size());
        assertTrue(tailor.isFinishing());
    }

    @Test
    public void anInvalidKeyClosesTheScreen() {
        logIn("1064");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalTailorActivity.class).putExtra("recommendKey", "NOSUCHKEY");
        PersonalTailorActivity tailor = Robolectric.buildActivity(PersonalTailorActivity.class, intent).setup().get();
        assertEquals("链接已失效!", waitForToast());
        assertTrue(tailor.isFinishing());
    }
}
