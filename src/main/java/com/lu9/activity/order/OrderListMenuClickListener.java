/*
 * Click handler that toggles the order list activity's menu drawer, passing true to toggleMenu.
 */
package com.lu9.activity.order;

import android.view.View;

class OrderListMenuClickListener implements View.OnClickListener {

    final OrderListActivity activity;

    OrderListMenuClickListener(final OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.menuDrawer.toggleMenu(true);
    }
}
