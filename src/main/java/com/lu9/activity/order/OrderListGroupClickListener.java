/*
 * Group click handler for the order list. It returns true, which consumes every group click, so
 * tapping a group header does not expand or collapse it.
 */
package com.lu9.activity.order;

import android.view.View;
import android.widget.ExpandableListView;

class OrderListGroupClickListener implements
        ExpandableListView.OnGroupClickListener {

    final OrderListActivity activity;

    OrderListGroupClickListener(final OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(final ExpandableListView parent, final View v,
                                final int groupPosition, final long id) {
        return true;
    }
}
