/*
 * Runs on the main thread after a failed add-to-cart: it shows the error text as a toast and puts
 * the main button's label back to its add-to-cart text.
 */
package com.lu9.activity;

import com.lu9.utils.UIUtils;

class CartAddToastRunnable implements Runnable {
    final CartAddResultListener parent;
    final String message;

    CartAddToastRunnable(CartAddResultListener parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        UIUtils.showToastSafe(message);
        parent.activity.mainButton.setText("+添加到购物车");
    }
}
