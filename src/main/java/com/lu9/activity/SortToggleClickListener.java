package com.lu9.activity;

import android.view.View;

import com.lu9.bean.ThirdClassifyParamsBean;

/**
 * 排序列表的点击监听器
 */
class SortToggleClickListener implements View.OnClickListener {
    final SecondClassifyActivity activity;

    SortToggleClickListener(SecondClassifyActivity secondClassifyActivity) {
        this.activity = secondClassifyActivity;
    }

    /**
     * Each click sorts by column 2 and alternates direction: when defaultState is true it requests
     * direction 1, otherwise direction 0.
     */
    @Override
    public void onClick(View v) {
        // 按第2列排序,每次点击切换排序方向
        activity.sortColumn = 2;
        if (activity.defaultState) {
            activity.sortArrow.setImageDrawable(activity.getResources().getDrawable(2130837780));
            activity.sortDirection = 1;
            activity.page = 1; // 重置page
            activity.getJsonData(new ThirdClassifyParamsBean(activity.cid, activity.sortColumn, activity.sortDirection,
                    activity.page, activity.pageSize, activity.filterAttr, activity.brandId, activity.filterPrice));
        } else {
            activity.sortArrow.setImageDrawable(activity.getResources().getDrawable(2130837779));
            activity.sortDirection = 0;
            activity.page = 1; // 重置page
            activity.getJsonData(new ThirdClassifyParamsBean(activity.cid, activity.sortColumn, activity.sortDirection,
                    activity.page, activity.pageSize, activity.filterAttr, activity.brandId, activity.filterPrice));
        }
        // defaultState flips after the request so the next click takes the other branch. Page is
        // reset to 1 so a new order never appends to old pages.
        activity.defaultState = !activity.defaultState;
    }
}
