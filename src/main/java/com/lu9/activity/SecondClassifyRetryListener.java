/*
 * Retry on the category page's error view requests the current category again through getJsonData,
 * built from the activity's cid, sort fields, page and pageSize.
 */
package com.lu9.activity;

import android.view.View;

import com.lu9.bean.ThirdClassifyParamsBean;
import com.lu9.utils.LogUtils;

import java.util.ArrayList;

/**
 * 错误重试的监听器
 */
class SecondClassifyRetryListener implements View.OnClickListener {
    final SecondClassifyActivity activity;

    SecondClassifyRetryListener(SecondClassifyActivity secondClassifyActivity) {
        this.activity = secondClassifyActivity;
    }

    /**
     * The list argument is a new empty ArrayList and the last two arguments are null, so the retry
     * passes no values in those places.
     */
    @Override
    public void onClick(View v) {
        // 重新请求当前分类的数据
        activity.getJsonData(new ThirdClassifyParamsBean(activity.cid, activity.sortColumn, activity.sortDirection,
                activity.page, activity.pageSize, new ArrayList(), null, null));
        LogUtils.e("点击了错误重试!");
    }
}
