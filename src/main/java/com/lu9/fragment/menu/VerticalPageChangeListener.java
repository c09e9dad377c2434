/*
 * Keeps NewHomeFragmentVertical.currentIndex equal to the selected first-level page by writing the
 * fragment's field on every selection.
 */
package com.lu9.fragment.menu;

import android.support.v4.view.ViewPager;

/** 记录当前显示的一级分类页 */
class VerticalPageChangeListener implements ViewPager.OnPageChangeListener {
    private final NewHomeFragmentVertical fragment;

    VerticalPageChangeListener(NewHomeFragmentVertical fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Runs on each selection, whether it comes from a swipe or a programmatic change, so
        // currentIndex never lags behind.
        fragment.currentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
