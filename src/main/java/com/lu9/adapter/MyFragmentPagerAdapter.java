/*
 * Serves fragments from the given list by position, using the list size as the page count.
 */
package com.lu9.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/** 装载Fragment的ViewPager适配器 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> fragments;

	public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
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

	/**
	 * Reads the list directly and returns the same entry getItem returns for that position.
	 */
	public Fragment getFragment(int position) {
		return fragments.get(position);
	}
}
