/*
 * Retries the exchange-history request through initViews, keeping the current page and order
 * state.
 */
package com.lu9.activity.jifen;

import android.view.View;

class RetryLoadClickListener implements View.OnClickListener {
	final IntegralExchangeHistoryActivity activity;

	RetryLoadClickListener(IntegralExchangeHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.initViews();
	}

}
