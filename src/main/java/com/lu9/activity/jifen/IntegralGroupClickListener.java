/*
 * Consumes every group click by returning true, so tapping a group header never runs the list's
 * default expand or collapse.
 */
package com.lu9.activity.jifen;

import android.view.View;
import android.widget.ExpandableListView;

class IntegralGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final ConfirmJiFenActivity activity;

	IntegralGroupClickListener(ConfirmJiFenActivity activity) {
		this.activity=activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		return true;
	}

}
