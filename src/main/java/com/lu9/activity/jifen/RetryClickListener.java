/*
 * Retries loading by calling the confirmation activity's initData again when the view is tapped.
 */
package com.lu9.activity.jifen;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final ConfirmJiFenActivity activity;

	RetryClickListener(ConfirmJiFenActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.initData();
	}

}
