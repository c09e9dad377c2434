/*
 * Runs on the main thread with the user's point total. It hides loading, then either shows an
 * insufficient-points dialog or opens the points checkout screen for this product.
 */
package com.lu9.activity;

import android.content.Intent;

import com.lu9.activity.jifen.ConfirmJiFenActivity;
import com.lu9.utils.DialogUtils;

class PointsCheckRunnable implements Runnable {
    final JiFenResultListener parent;
    final double points;

    PointsCheckRunnable(JiFenResultListener parent, double points) {
        this.parent = parent;
        this.points = points;
    }

    @Override
    public void run() {
        parent.activity.setLoadingVisible(false);
        // Example: a total of 80 against a minimum of 100 shows the dialog, while exactly 100 goes
        // on to checkout.
        if (points < parent.minPoints) {
            DialogUtils.showToastDiaLog(parent.activity, "积分不足", null, null, new DismissDialogCommand(this));
        } else {
            Intent intent = new Intent(parent.activity, ConfirmJiFenActivity.class);
            intent.putExtra("pids", parent.activity.productId);
            intent.putExtra("from", 6);
            intent.putExtra("onlyExchange", parent.activity.detail.data.isSimpleTag == 2);
            // The cart data is stored on the application before the activity starts. Its argument
            // 6 matches the from extra.
            parent.activity.application.setmCartBeanList(parent.activity.buildStoreData(6));
            parent.activity.startActivity(intent);
        }
    }
}
