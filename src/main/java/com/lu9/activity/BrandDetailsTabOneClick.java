/*
 * Switches the brand details screen to its first tab. It sets currentTab to 0, lets
 * pull-to-refresh work both ways, makes tvTab1 black and the other tabs white, and turns this
 * tab's two count labels black. It then shows pager page 0 without animation, pauses the fragment
 * at index 1, hides the posting layout and, if the tab bar is floating, puts it back.
 */
package com.lu9.activity;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lu9.R;

class BrandDetailsTabOneClick implements View.OnClickListener {
    final BrandDetailsActivity activity;

    BrandDetailsTabOneClick(BrandDetailsActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This must stay equal to the page index passed to setCurrentItem below.
        activity.currentTab = 0;
        activity.pullScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        activity. setBackgroundColorRes(activity.tvTab1, R.color.black);// 黑色
        activity. setBackgroundColorRes(activity.tvTab2,R.color.white);// 白色
        activity.setBackgroundColorRes(activity.tvTab3,R.color.white);// 白色
        // Tab one owns tvFansCount and tvFollowCount; only the selected tab's pair is black.
        activity.setTextColorRes(activity.tvFansCount, R.color.black);// 黑色
        activity.setTextColorRes(activity.tvInfoCount,R.color.white);// 白色
        activity.setTextColorRes(activity.tvBbsPostCount,R.color.white);// 白色
        activity.setTextColorRes(activity.tvFollowCount, R.color.black);// 黑色
        activity.setTextColorRes(activity.tvGoodsCount,R.color.white);// 白色
        activity.setTextColorRes(activity.tvBbsCount,R.color.white);// 白色

        // 设置页面跟着切换
        activity.viewPager.setCurrentItem(0,false);// 第一个界面
        // 获取第二个fragment
        activity.pagerAdapter.getFragment(1).onPause();

        // 隐藏发帖布局
        activity.speakLayout.setVisibility(View.GONE);

        // 恢复到刚开始的状态
        if (activity.isTabBarFloating) {
            // This is only needed while the bar floats, so the new tab starts from the bar's
            // normal position.
            activity. hideFloatingTabBar();
        }
    }
}
