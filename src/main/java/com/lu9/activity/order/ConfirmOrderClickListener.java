/*
 * Click handler that runs the confirm-order screen's initData again when the view it is set on is
 * clicked.
 */
package com.lu9.activity.order;

import android.view.View;

class ConfirmOrderClickListener implements View.OnClickListener {
    final ConfirmOrderActivity activity;

    ConfirmOrderClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initData();
    }
}
