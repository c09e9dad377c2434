/*
 * Applies freshly loaded mall data to the views of IntegralMallActivity, reading and writing that
 * activity's fields directly. Banner and tab setup run only while their fields are still null. The
 * goods list is rebuilt on the first load or when needReload is set, and is only refreshed when
 * loadingMore is set. Both flags are cleared at the end, so the next load starts from a plain
 * state.
 */
package com.lu9.activity.order;

import android.view.View;

import com.lu9.bean.JiFenMallTabBean;
import com.lu9.utils.LogUtils;

class DataLoadedRunnable implements Runnable {
    final IntegralMallActivity activity;

    DataLoadedRunnable(IntegralMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LogUtils.e("所有数据加载完毕");
        if (this.activity.adapter == null) {
            //设置适配器
            this.activity.adapter = new BannerPagerAdapter(this.activity, this.activity.adv.AdvList, this.activity);
            this.activity.bannerPager.setAdapter(this.activity.adapter);
        }
        // The "全部" category is inserted at index 0 before the names are derived, so it becomes the
        // first tab; the tabNames null check keeps it from being inserted again on later loads.
        if (this.activity.tabNames == null) {
            JiFenMallTabBean.Data.CateList cateList = this.activity.tabData.new CateList(true, 0, "全部");
            this.activity.tabData.cateList.add(0, cateList);
            this.activity.tabNames = this.activity.getCateNames(this.activity.tabData.cateList);
            LogUtils.i("--mTabName>>:" + this.activity.tabNames.length);
            this.activity.addTabViews(this.activity.tabNames, this.activity.tabContainer);
        }
        // A reload replaces the adapter instead of notifying it, and the banner title's visibility
        // is recomputed only on this path.
        if (this.activity.listAdapter == null || this.activity.needReload) {
            this.activity.listAdapter = new IntegralGoodsAdapter(this.activity, this.activity.goodsList, this.activity.listView);
            this.activity.listView.setAdapter(this.activity.listAdapter);

            LogUtils.i("--mAdvData.AdvList.size()1:" + (this.activity.adv.AdvList == null ? 0 : this.activity.adv.AdvList.size()));
            if (null == this.activity.adv.AdvList || this.activity.adv.AdvList.size() == 0) {
                this.activity.titleLayout.setVisibility(View.GONE);
            } else {
                LogUtils.i("--mAdvData.AdvList.size()2:" + this.activity.adv.AdvList.size());
                this.activity.titleLayout.setVisibility(View.VISIBLE);
                this.activity.setupBanner(this.activity.bannerPager);
            }
        } else {
            if (this.activity.loadingMore) {
                LogUtils.e("加载更多的数据,通知数据更新");
                this.activity.listAdapter.notifyDataSetChanged();

            }
        }
        // Cleared after every run, so a later call with an existing adapter and no reload or
        // load-more request does no list work.
        this.activity.needReload = false;
        this.activity.loadingMore = false;
        this.activity.refreshView.onRefreshComplete();
        this.activity.listView.setMyOnScrollListener(this.activity);
        this.activity.setLoadingVisible(false);
    }
}
