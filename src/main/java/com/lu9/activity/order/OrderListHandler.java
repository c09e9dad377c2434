/*
 * Routes handler messages to the order list activity: 0 calls loadingSuccess, 1 showErrorPage, 2
 * loadingRefundSuccess, and any other code is ignored.
 */
package com.lu9.activity.order;

import android.os.Handler;
import android.os.Message;

class OrderListHandler extends Handler {

    final OrderListActivity activity;

    /**
     * Uses Handler's no-argument constructor, so messages run on the looper of the thread that
     * creates this handler.
     */
    OrderListHandler(final OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0:
                activity.loadingSuccess();
                break;
            case 1:
                activity.showErrorPage();
                break;
            case 2:
                activity.loadingRefundSuccess();
                break;
        }
    }
}
