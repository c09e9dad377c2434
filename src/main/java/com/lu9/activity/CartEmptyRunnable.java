/*
 * Posted to the main thread when the cart request reports no data; it hides the loading indicator,
 * then shows the activity's empty view.
 */
package com.lu9.activity;

import android.view.View;

class CartEmptyRunnable implements Runnable {
    final CartDataCallback owner;
    CartEmptyRunnable(CartDataCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.setLoadingVisible(false);
        owner.activity.emptyView.setVisibility(View.VISIBLE);
    }
}
