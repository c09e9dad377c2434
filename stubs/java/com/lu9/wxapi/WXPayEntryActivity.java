/* Stand-in for the payment channel (the Ping++ payment screen with WeChat, Alipay and UnionPay; billing, not rebuilt):
   takes the charge that ChargeTask hands on and answers unpaid, as no payment can be made here. Only a test's own
   call to setPaid(true) makes it answer paid. */
package com.lu9.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPayEntryActivity extends Activity {
    static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    private static boolean paid;

    /** For tests: whether the payments that follow answer paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        if (!isCharge(getIntent().getStringExtra(EXTRA_CHARGE))) {
            result.putExtra("pay_result", "invalid");
            result.putExtra("error_msg", "invalid_charge");
        } else if (paid) {
            result.putExtra("pay_result", "success");
        } else {
            result.putExtra("pay_result", "fail");
            result.putExtra("error_msg", "unpaid");
            result.putExtra("extra_msg", "no payment channel here");
        }
        // Ping++ puts success, fail, cancel or invalid in pay_result. This screen never answers
        // cancel, because no one can back out of a payment here.
        setResult(RESULT_OK, result);
        finish();
    }

    /** The server's reply to the charge request, holding a charge. */
    private static boolean isCharge(String reply) {
        if (reply == null) {
            return false;
        }
        try {
            JSONObject data = new JSONObject(reply).optJSONObject("data");
            return data != null && "charge".equals(data.optString("object"));
        } catch (JSONException e) {
            return false;
        }
    }
}
