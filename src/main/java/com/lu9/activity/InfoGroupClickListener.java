/*
 * Handles group-header clicks in the expandable list of the detail screen.
 */
package com.lu9.activity;

import android.view.View;
import android.widget.ExpandableListView;

class InfoGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final InformationDetailsActivity activity;

	InfoGroupClickListener(InformationDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Returning true consumes the click, so the list never expands or collapses a group on
		// tap.
		return true;
	}
}
