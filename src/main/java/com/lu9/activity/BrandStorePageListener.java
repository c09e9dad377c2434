/*
 * Watches page changes on the brand store pager. When page 0 or 1 is selected, it takes that
 * page's fragment from the adapter and scrolls it to the top; other pages and scroll events do
 * nothing.
 */
package com.lu9.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lu9.fragment.StoreAllFragment;
import com.lu9.fragment.StoreInfoFragment;
import com.lu9.utils.LogUtils;

/**
 * 根据不同的页面,让对应的fragment滚动到顶部
 *
 */
class BrandStorePageListener implements ViewPager.OnPageChangeListener {

	final BrandStoreDetailsActivity activity;

	BrandStorePageListener(BrandStoreDetailsActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		LogUtils.e("pageNum:" + position);
		Fragment fragment = activity.pagerAdapter.getFragment(position);
		switch (position) {
			// The casts require a StoreAllFragment at page 0 and a StoreInfoFragment at page 1;
			// any other fragment type there throws ClassCastException.
			case 0:
				((StoreAllFragment)fragment).scrollToTop();
				break;
			case 1:
				((StoreInfoFragment)fragment).scrollToTop();
				break;
			default:
				break;
		}

	}

}
