/*
 * Tab click for the classify screen. It loads the category at the stored position, highlights that
 * tab and hides subList. title is used only in the log line.
 */
package com.lu9.activity;

import android.view.View;

import com.lu9.utils.LogUtils;

class TitleSwitchClickListener implements View.OnClickListener {
    final SecondClassifyActivity activity;
    final String title;
    final int position;

    TitleSwitchClickListener(SecondClassifyActivity secondClassifyActivity, String title, int position) {
        this.activity = secondClassifyActivity;
        this.title = title;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        LogUtils.e("点击了标题,切换分类!:" + title);
        // 加载对应的分类数据
        activity.loadTabCategory(position);
        activity.highlightTab(position);
        activity.subList.setVisibility(View.GONE);
    }
}
