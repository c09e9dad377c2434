/*
 * Feeds a ViewPager with one PlaceholderFragment per page, each built for a first-level category
 * from the list passed in, using the given MainActivity's support fragment manager.
 */
package com.lu9.fragment.menu;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.lu9.activity.MainActivity;
import com.lu9.bean.HomeDataBean;

import java.util.List;

public class NewHomeFragmentVerticalPagerAdapter extends
		android.support.v4.app.FragmentStatePagerAdapter {
	final NewHomeFragmentVertical homeFragment;
	private List<HomeDataBean.Data.FirstCategoryArray> firstCategories;
	private Activity activity;

	public NewHomeFragmentVerticalPagerAdapter(
			NewHomeFragmentVertical homeFragment, MainActivity activity,
			List list) {
		super(activity.getSupportFragmentManager());
		this.homeFragment = homeFragment;
		this.activity = activity;
		firstCategories = list;
	}

	// Pages repeat endlessly, cycling through the first-level categories
	@Override
	public Fragment getItem(int position) {
		// With 3 categories, position 7 maps to index 7 % 3 = 1, and every call builds a new
		// fragment.
		return new PlaceholderFragment(homeFragment,
				homeFragment.activity,
				firstCategories.get(position % firstCategories.size()));
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		// An empty list gives zero pages, so getItem never takes a modulo by zero.
		return firstCategories.isEmpty() ? 0 : Integer.MAX_VALUE;
	}
}
