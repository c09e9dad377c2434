/*
 * Retries loading by calling the activity's getData4Net each time the view is tapped.
 */
package com.lu9.activity.order;

import android.view.View;

class OrderListRetryListener implements View.OnClickListener {

	final OrderListActivity activity;

	OrderListRetryListener(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getData4Net();
	}

}
