/*
 * Switches the activity's ViewPager to its first page without smooth scrolling and pauses the
 * fragment's video player.
 */
package com.lu9.fragment;

import android.view.View;

/** 切换Tab标签 */
class StoreInfoTabResetListener implements View.OnClickListener{
	final StoreInfoFragment fragment;

	StoreInfoTabResetListener(StoreInfoFragment storeInfoFragment){
		this.fragment = storeInfoFragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.activity.mViewPager.setCurrentItem(0, false);
		fragment.onPausePlayer();
	}
}
