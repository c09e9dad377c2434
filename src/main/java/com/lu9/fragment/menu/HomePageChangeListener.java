/*
 * Keeps HomeFragment's banner title in step with the pager by reading the fragment's bannerTitle
 * and adverts fields directly on each page selection.
 */
package com.lu9.fragment.menu;

import android.support.v4.view.ViewPager;

/** 轮播图翻页时显示对应广告的标题 */
class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    private final HomeFragment fragment;

    HomePageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The modulo maps the pager position onto the adverts list, so adverts must not be empty;
        // for example, position 7 with 3 adverts shows advert 1's title.
        fragment.bannerTitle.setText(fragment.adverts.get(position % fragment.adverts.size()).title);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
