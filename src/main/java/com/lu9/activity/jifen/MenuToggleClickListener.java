/*
 * Toggles the history screen's drawer menu with animation; it is registered on the title bar's
 * right text.
 */
package com.lu9.activity.jifen;

import android.view.View;

class MenuToggleClickListener implements View.OnClickListener {
	final IntegralExchangeHistoryActivity activity;

	MenuToggleClickListener(IntegralExchangeHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.menuDrawer.toggleMenu(true);
	}

}
