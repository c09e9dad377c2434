/*
 * Group click handler for the expandable list of IntegralExchangeHistoryActivity; it ignores which
 * group and which id were clicked.
 */
package com.lu9.activity.jifen;

import android.view.View;
import android.widget.ExpandableListView;

class ExchangeHistoryGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final IntegralExchangeHistoryActivity activity;

	ExchangeHistoryGroupClickListener(IntegralExchangeHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView listView, View view,
			int groupPosition, long id) {
		// Consumes group clicks, so the always-expanded order groups cannot be collapsed by
		// tapping.
		return true;
	}

}
