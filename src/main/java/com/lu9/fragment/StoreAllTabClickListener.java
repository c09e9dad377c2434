/*
 * Switches the store activity's pager to page 1 without animation when the tab is clicked.
 */
package com.lu9.fragment;

import android.view.View;

class StoreAllTabClickListener implements View.OnClickListener {
	final StoreAllFragment fragment;

	StoreAllTabClickListener(StoreAllFragment storeAllFragment) {
		fragment = storeAllFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.mViewPager.setCurrentItem(1, false);
	}
}
