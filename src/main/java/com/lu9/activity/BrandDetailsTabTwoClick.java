/*
 * Switches the brand details screen to its second tab. This is the only tab handler that disables
 * pull-to-refresh and that resumes, rather than pauses, the fragment at index 1. It also sets
 * currentTab to 1, makes tvTab2 and the tvInfoCount/tvGoodsCount pair black, shows page 1 without
 * animation and hides the posting layout.
 */
package com.lu9.activity;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lu9.R;

class BrandDetailsTabTwoClick implements View.OnClickListener {
    final BrandDetailsActivity activity;

    BrandDetailsTabTwoClick(BrandDetailsActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Pull-to-refresh is turned off here, while tabs one and three set Mode.BOTH.
        activity.pullScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        activity.currentTab = 1;
        activity.setBackgroundColorRes(activity.tvTab1,R.color.white);
        activity.setBackgroundColorRes(activity.tvTab2, R.color.black);// 黑色
        activity.setBackgroundColorRes(activity.tvTab3,R.color.white);// 白色
        activity.setTextColorRes(activity.tvFansCount,R.color.white);// 白色
        activity.setTextColorRes(activity.tvInfoCount,R.color.black);// 黑色
        activity.setTextColorRes(activity.tvBbsPostCount,R.color.white);// 白色
        activity.setTextColorRes(activity.tvFollowCount,R.color.white);// 白色
        // This is the second member of this tab's label pair, after tvInfoCount.
        activity.setTextColorRes(activity.tvGoodsCount,R.color.black);// 黑色
        activity.setTextColorRes(activity.tvBbsCount,R.color.white);// 白色
        // 设置页面跟着切换
        activity.viewPager.setCurrentItem(1,false);// 第二个界面
        // 获取第二个fragment
        activity.pagerAdapter.getFragment(1).onResume();

        // 隐藏发帖布局
        activity.speakLayout.setVisibility(View.GONE);

        // 恢复到刚开始的状态
        if (activity.isTabBarFloating) {
            // This returns a floating tab bar to its normal place, as the other tab handlers do.
            activity.hideFloatingTabBar();
        }

    }
}
