/*
 * Covers the pay screen for a submitted order: choosing the channel, building the charge and
 * reading back the payment answer. charge taps confirm and takes the intent sent to
 * WXPayEntryActivity. answer builds that activity on the same intent, where it finishes at once,
 * and delivers its result to the pay screen. dialogButton then dismisses the result dialog. The
 * static paid flag decides which answer comes back and is reset after each test; PaySuccessTest
 * calls the three helpers in the same order.
 */
package com.lu9.buying;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.lu9.R;
import com.lu9.activity.order.PayActivity;
import com.lu9.activity.order.PaySuccessActivity;
import com.lu9.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pay: the charge for the chosen channel, handed to the payment channel, and its answer. */
public class PayTest extends BuyingBase {

    @After
    public void unpaid() {
        WXPayEntryActivity.setPaid(false);
    }

    @Test
    public void theChannelAnswersUnpaid() {
        logIn("1061");
        PayActivity pay = buyNowAndSubmit("401");
        String osn = pay.getIntent().getStringExtra("oNum");
        assertEquals(osn, text(pay, R.id.order_number_text));
        assertEquals("105.00", text(pay, R.id.order_amount_text));
        // Tapping the Alipay label checks its box and unchecks WeChat's.
        pay.findViewById(R.id.pay_zfb_tv).performClick();
        assertTrue(((CheckBox) pay.findViewById(R.id.pay_alipay_cb)).isChecked());
        assertFalse(((CheckBox) pay.findViewById(R.id.pay_wx_cb)).isChecked());

        Intent charge = charge(pay);
        String body = charge.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE");
        // The charge JSON holds the channel and the amount in cents (105.00 × 100 = 10500), plus
        // the server's order number.
        assertTrue(body, body.contains("\"channel\":\"alipay\"") && body.contains("\"amount\":10500"));
        assertTrue(body.contains("\"order_no\":\"" + osn));
        answer(pay, charge);
        // An unpaid answer shows a failure dialog; after it is dismissed, the confirm button stays
        // disabled.
        assertEquals("支付失败", dialogText(R.id.message_first));
        dialogButton();
        assertFalse(pay.findViewById(R.id.alipay_pay_confirm).isEnabled());
    }

    @Test
    public void aPaidChargeOpensPaySuccess() {
        logIn("1061");
        PayActivity first = buyNowAndSubmit("401");
        // the order is paid later, as from the order list
        PayActivity pay = open(PayActivity.class, "oNum", first.getIntent().getStringExtra("oNum"), "orderAmount", "105.00");
        WXPayEntryActivity.setPaid(true);
        answer(pay, charge(pay));
        assertEquals("您已支付成功", dialogText(R.id.message_first));
        dialogButton();
        PaySuccessActivity success = follow(pay, PaySuccessActivity.class);
        assertEquals(first.getIntent().getStringExtra("oNum"), success.getIntent().getStringExtra("oNum"));
    }

    /** Confirms the payment and waits for the charge to be handed to the payment channel. */
    static Intent charge(PayActivity pay) {
        pay.findViewById(R.id.alipay_pay_confirm).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent charge = shadowOf(pay).getNextStartedActivity();
        assertEquals("com.lu9.wxapi.WXPayEntryActivity", charge.getComponent().getClassName());
        return charge;
    }

    /** Runs the payment channel on the charge and hands its answer back to the pay screen. */
    static void answer(PayActivity pay, Intent charge) {
        // The channel activity must finish during setup; its result code and intent are then
        // delivered to pay, with the charge as the request intent.
        Activity channel = Robolectric.buildActivity(WXPayEntryActivity.class, charge).setup().get();
        assertTrue(channel.isFinishing());
        shadowOf(pay).receiveResult(charge, shadowOf(channel).getResultCode(), shadowOf(channel).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void dialogButton() {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.know_enter).performClick();
        // Idling lets the click handling and any screen start run before the caller follows.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
