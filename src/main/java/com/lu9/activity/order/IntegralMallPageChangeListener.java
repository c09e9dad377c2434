/*
 * Keeps the banner title and page indicator in step with the ViewPager. When a page is selected,
 * it reads the matching entry from the activity's adv.AdvList.
 */
package com.lu9.activity.order;

import android.support.v4.view.ViewPager;

import com.lu9.bean.JiFenImagesBean.Data.AdvList;

class IntegralMallPageChangeListener implements ViewPager.OnPageChangeListener {
    final IntegralMallActivity activity;

    IntegralMallPageChangeListener(IntegralMallActivity activity) {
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
        // position indexes AdvList directly, so the pager must have no more pages than the list
        // has entries.
        AdvList advList = activity.adv.AdvList.get(position);
        activity.bannerTitle.setText(advList.title);
        activity.pageIndicator.setCurrentItem(position);
    }
}
