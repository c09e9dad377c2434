/*
 * Keeps MyCollectionActivityAA's radio buttons in step with its pager: page 0 checks the skill
 * button and page 1 the shop button. Other pages and all scroll events change nothing, and
 * CollectionAARadioListener maps the other way.
 */
package com.lu9.activity;

import android.support.v4.view.ViewPager;

import com.lu9.R;

class CollectionAAPageChangeListener implements ViewPager.OnPageChangeListener {
	final MyCollectionActivityAA activity;

	CollectionAAPageChangeListener(MyCollectionActivityAA activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			activity.radioGroup
					.check(R.id.collection_matching_skill);
			break;
		case 1:
			activity.radioGroup
					.check(R.id.collection_matching_shop);
			break;
		}
	}
}
