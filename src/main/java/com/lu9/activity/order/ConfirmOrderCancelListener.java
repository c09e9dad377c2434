/*
 * Sets the confirm-order screen's submitting flag back to false when the dialog is cancelled
 * instead of confirmed.
 */
package com.lu9.activity.order;

import android.content.DialogInterface;

// 弹出框被取消时调用，没有按确定
class ConfirmOrderCancelListener implements DialogInterface.OnCancelListener {
    final ConfirmOrderActivity activity;

    ConfirmOrderCancelListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.submitting = false;
    }
}
