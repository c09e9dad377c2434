/*
 * Keeps the invite-code radio group in step with swipes: selecting page 0 or 1 checks the matching
 * button, and any other page changes nothing.
 */
package com.lu9.activity;

import android.support.v4.view.ViewPager;

import com.lu9.R;

/**
 * @explain 滑动时选中对应radiobtn
 * 
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	final MyInviteCodeActivity activity;

	TabPageChangeListener(MyInviteCodeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Scroll state and offsets are unused; only the page that becomes selected matters.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int currentPage) {
		switch (currentPage) {
		case 0:
			activity.radioGroup.check(R.id.rbtn_sign);
			break;
		case 1:
			activity.radioGroup.check(R.id.rbtn_sign_text);
			break;

		default:
			break;
		}
	}
}
