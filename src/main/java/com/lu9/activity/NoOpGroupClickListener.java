/*
 * Group click listener that returns true for every click. This tells ExpandableListView the click
 * is handled, so tapping a group does not expand or collapse it.
 */
package com.lu9.activity;

import android.view.View;
import android.widget.ExpandableListView;

class NoOpGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final InformationDetailsActivity activity;

    NoOpGroupClickListener(InformationDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        return true;
    }
}
