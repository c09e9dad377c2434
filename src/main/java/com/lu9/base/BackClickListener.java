/*
 * Click listener that forwards every click to the owning activity's back method, passing the
 * clicked view along.
 */
package com.lu9.base;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final BaseActivity activity;

	BackClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.back(v);
	}
}
