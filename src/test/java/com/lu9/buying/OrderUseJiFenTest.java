/*
 * Starts OrderUseJiFenActivity directly with a balance extra, waits for the balance text, types
 * more than the allowed amount and confirms. The screen lowers the input to 50.0, asks for the
 * safety code in a dialog, and after the code is typed it finishes with the amount in its result
 * intent.
 */
package com.lu9.buying;

import android.widget.EditText;

import com.lu9.R;
import com.lu9.activity.order.OrderUseJiFenActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Points for an order: run by an explicit intent, as nothing in the app starts it; the safety code authorises them. */
public class OrderUseJiFenTest extends BuyingBase {

    @Test
    public void showsTheBalanceClampsTheInputAndAsksForTheSafetyCode() {
        logIn("1061");
        // The extra named yue caps the amount: 50 here, so the 80 typed below becomes 50.0.
        OrderUseJiFenActivity jifen = open(OrderUseJiFenActivity.class, "yue", "50");
        waitFor(() -> text(jifen, R.id.balance).equals("可用金币: 300.00"));
        ((EditText) jifen.findViewById(R.id.amount)).setText("80");
        jifen.findViewById(R.id.btn_confirm).performClick();
        assertEquals("50.0", text(jifen, R.id.amount));

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.input_pwd_et) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_pwd_et)).setText("123456");
        // Typing the code is enough to finish the screen; no confirm button is pressed.
        waitFor(jifen::isFinishing);
        // The result carries the clamped amount as a string.
        assertEquals("50.0", shadowOf(jifen).getResultIntent().getStringExtra("jifen"));
    }
}
