/*
 * Group-click handler for the confirm-order list that handles every group click itself.
 */
package com.lu9.activity.order;

import android.view.View;
import android.widget.ExpandableListView;

class ConfirmOrderGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final ConfirmOrderActivity activity;

    ConfirmOrderGroupClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * 设置组的点击反映，这里返回true，表示就算你去点击它，也是不会去折叠和关闭的
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true marks the click as handled, so the list's default expand and collapse
        // never runs.
        return true;
    }
}
