/*
 * Switches the brand details screen to its third tab. It sets currentTab to 2, keeps
 * pull-to-refresh in both directions, makes tvTab3 black and the other tabs white, and turns
 * tvBbsPostCount and tvBbsCount black. It then jumps to page 2 without animation, pauses the
 * fragment at index 1, shows the posting layout and, if the tab bar is floating, puts it back.
 */
package com.lu9.activity;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lu9.R;

class BrandDetailsTabThreeClick implements View.OnClickListener {
    final BrandDetailsActivity activity;

    BrandDetailsTabThreeClick(BrandDetailsActivity activity){
        super();
        this.activity = activity;
    }

    /**
     * Suppresses deprecation warnings for the whole method.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        activity.currentTab = 2;
        activity.pullScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        activity.setBackgroundColorRes(activity.tvTab1,R.color.white);// 白色
        activity.setBackgroundColorRes(activity.tvTab2,R.color.white);// 白色
        activity.setBackgroundColorRes(activity.tvTab3,R.color.black);// 黑色
        activity.setTextColorRes(activity.tvFansCount,R.color.white);// 白色
        activity.setTextColorRes(activity.tvInfoCount,R.color.white);// 白色
        // The third tab's two labels; the first and second tabs' labels are set to white.
        activity.setTextColorRes(activity.tvBbsPostCount, R.color.black);// 黑色
        activity.setTextColorRes(activity.tvFollowCount,R.color.white);// 白色
        activity.setTextColorRes(activity.tvGoodsCount,R.color.white);// 白色
        activity.setTextColorRes(activity.tvBbsCount, R.color.black);// 黑色
        // 设置页面跟着切换
        activity.viewPager.setCurrentItem(2,false);// 第三个界面
        // 获取第二个fragment
        activity.pagerAdapter.getFragment(1).onPause();

        // 显示发帖布局
        activity.speakLayout.setVisibility(View.VISIBLE);

        // 恢复到刚开始的状态
        if (activity.isTabBarFloating) {
            // This runs last, after the pager and posting layout have changed.
            activity.hideFloatingTabBar();
        }

    }
}
