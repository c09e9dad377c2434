/*
 * Returning true from onGroupClick consumes every group click, so tapping a group header never
 * expands or collapses it.
 */
package com.lu9.activity;

import android.view.View;
import android.widget.ExpandableListView;

class FashionAnchorGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final FashionAnchorActivity activity;

	FashionAnchorGroupClickListener(FashionAnchorActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return true;
	}
}
