/*
 * Pays a flash sale order with PayTest's helpers while the payment screen is set to answer paid,
 * then checks the pay success screen: the order's bonus points and where its three buttons lead.
 * The paid flag is static on WXPayEntryActivity, so the After method resets it and later tests get
 * the unpaid answer.
 */
package com.lu9.buying;

import android.content.Intent;
import android.view.View;

import com.lu9.R;
import com.lu9.activity.MainActivity;
import com.lu9.activity.order.IntegralMallActivity;
import com.lu9.activity.order.PayActivity;
import com.lu9.activity.order.PaySuccessActivity;
import com.lu9.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Pay success: the order's bonus points and the ways on. */
public class PaySuccessTest extends BuyingBase {

    @After
    public void unpaid() {
        WXPayEntryActivity.setPaid(false);
    }

    @Test
    public void showsTheOrdersBonusPointsAndLeadsOn() {
        logIn("1061");
        PayActivity pay = buyNowAndSubmit("401");
        WXPayEntryActivity.setPaid(true);
        PayTest.answer(pay, PayTest.charge(pay));
        // The result dialog's button must be pressed before the pay screen moves on to pay
        // success.
        PayTest.dialogButton();
        PaySuccessActivity success = follow(pay, PaySuccessActivity.class);
        loaded(success);
        assertEquals("10.00", text(success, R.id.paysuccess_points_text));
        assertEquals(View.VISIBLE, success.findViewById(R.id.points_l).getVisibility());

        success.findViewById(R.id.paysuccess_wddd).performClick();
        Intent next = shadowOf(success).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The orders button returns to MainActivity with homeTag 2, continue shopping uses homeTag
        // 0, and the points button opens the integral mall.
        assertEquals(2, next.getIntExtra("homeTag", -1));
        success.findViewById(R.id.paysuccess_continue_shop).performClick();
        assertEquals(0, shadowOf(success).getNextStartedActivity().getIntExtra("homeTag", -1));
        success.findViewById(R.id.paysuccess_to_jifen).performClick();
        assertEquals(IntegralMallActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    }
}
