/*
 * Does the reverse of YouHuiQuanPageListener for the coupon screen. Checking rb_tab_a, rb_tab_b or
 * rb_tab_c moves the pager to page 0, 1 or 2; any other id is ignored.
 */
package com.lu9.activity;

import android.widget.RadioGroup;

import com.lu9.R;

/**
 * 优惠券Activity的单选按钮切换监听
 *
 */
class YouHuiQuanRadioListener implements RadioGroup.OnCheckedChangeListener {

    final YouHuiQuanActivity activity;

    YouHuiQuanRadioListener(YouHuiQuanActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int id) {
        // 遍历所有的单选按钮的id,当某个指定按钮被按下时,切换到对应的Viewpager的页面
        switch (id) {
            case R.id.rb_tab_a:
                // The single-argument setCurrentItem leaves smooth scrolling to ViewPager's
                // default.
                activity.viewPager.setCurrentItem(0);
                break;
            case R.id.rb_tab_b:
                activity.viewPager.setCurrentItem(1);
                break;
            case R.id.rb_tab_c:
                activity.viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }
}
