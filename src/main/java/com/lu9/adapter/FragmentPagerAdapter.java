/*
 * Serves pages by position from the given list, and the list's size is the page count. The list
 * reference is kept, not copied. The class shares its simple name with the support-library
 * superclass, which is why the superclass is written fully qualified.
 */
package com.lu9.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * Pages of a ViewPager, one fragment each, in the order of the list.
 */
public class FragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	private ArrayList<Fragment> fragments;

	public FragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
