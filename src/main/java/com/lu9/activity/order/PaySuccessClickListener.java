/*
 * Click handler that runs the pay-success screen's initData again when the view it is set on is
 * clicked.
 */
package com.lu9.activity.order;

import android.view.View;

class PaySuccessClickListener implements View.OnClickListener {
    final PaySuccessActivity activity;

    PaySuccessClickListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initData();
    }
}
