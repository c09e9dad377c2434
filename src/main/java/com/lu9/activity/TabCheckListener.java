/*
 * Moves the invite-code ViewPager to page 0 or 1 when the matching radio button is checked; other
 * ids are ignored. TabPageChangeListener handles the reverse direction.
 */
package com.lu9.activity;

import android.widget.RadioGroup;

import com.lu9.R;

/**
 * @explain 点击时选中相应page
 * 
 */
class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

	final MyInviteCodeActivity activity;

	TabCheckListener(MyInviteCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {

		case R.id.rbtn_sign:
			activity.viewPager.setCurrentItem(0);
			break;
		case R.id.rbtn_sign_text:
			activity.viewPager.setCurrentItem(1);
			break;

		default:
			break;
		}
	}
}
