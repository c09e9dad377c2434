/*
 * When a radio button of MyCollectionActivity is checked, moves its pager to page 0 for skill or
 * to page 1 for shop; other ids are ignored, mirroring CollectionPageChangeListener.
 */
package com.lu9.activity;

import android.widget.RadioGroup;

import com.lu9.R;

class CollectionRadioListener implements RadioGroup.OnCheckedChangeListener {
	final MyCollectionActivity activity;

	CollectionRadioListener(MyCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.collection_matching_skill:
			activity.viewPager.setCurrentItem(0);
			break;

		case R.id.collection_matching_shop:
			activity.viewPager.setCurrentItem(1);
			break;
		}
	}
}
