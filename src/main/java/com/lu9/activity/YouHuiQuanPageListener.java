/*
 * Keeps the coupon screen's radio group in step with its pager. When page 0, 1 or 2 is selected,
 * the matching button rb_tab_a, rb_tab_b or rb_tab_c is checked; any other page index is ignored.
 */
package com.lu9.activity;

import android.support.v4.view.ViewPager;

import com.lu9.R;

/**
 * 优惠券Activity的页面切换监听
 *
 */
class YouHuiQuanPageListener implements ViewPager.OnPageChangeListener {

    final YouHuiQuanActivity activity;

    YouHuiQuanPageListener(YouHuiQuanActivity activity){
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
        // 根据Viewpager的返回的状态,设置对应的单选按钮的选中状态
        switch (position) {
            case 0:
                // If YouHuiQuanRadioListener is set on tabGroup, this check calls it back, and it
                // sets the pager to the page already showing.
                activity.tabGroup.check(R.id.rb_tab_a);
                break;
            case 1:
                activity.tabGroup.check(R.id.rb_tab_b);
                break;
            case 2:
                activity.tabGroup.check(R.id.rb_tab_c);
                break;
            default:
                break;
        }
    }

}
