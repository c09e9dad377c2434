/*
 * On click, it calls the order detail activity's initViews again, re-running its view setup.
 */
package com.lu9.activity.order;

import android.view.View;

class OrderDetailRetryListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailRetryListener(final OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.initViews();
    }
}
