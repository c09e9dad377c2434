/*
 * Click listener that hands the title bar's right-hand text view to CartActivity.editAll, so that
 * method can act on that view while it switches edit mode for all items.
 */
package com.lu9.activity;

import android.view.View;

import com.lu9.widget.view.MyTitleBar;

class CartEditAllClick implements View.OnClickListener {
    final CartActivity cartActivity;
    final MyTitleBar titleBar;

    CartEditAllClick(CartActivity cartActivity, MyTitleBar mytitlebar) {
        super();
        this.cartActivity = cartActivity;
        this.titleBar = mytitlebar;
    }

    @Override
    public void onClick(View v) {
        cartActivity.editAll(titleBar.getTvRight());
    }
}
