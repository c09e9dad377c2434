/*
 * Main-thread task posted by CartDeleteCallback after a successful server delete; it removes the
 * checked products from the cart list.
 */
package com.lu9.activity;

class CartDeleteRunnable implements Runnable {
    final CartDeleteCallback owner;

    CartDeleteRunnable(CartDeleteCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.removeCheckedProducts();
    }
}
