/*
 * Click handler that runs the coupon screen's initData again whenever the view it is set on is
 * clicked.
 */
package com.lu9.activity.order;

import android.view.View;

class CanUseYouhuiClickListener implements View.OnClickListener {
    final CanUseYouhuiActivity activity;

    CanUseYouhuiClickListener(CanUseYouhuiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initData();
    }
}
