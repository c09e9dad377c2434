/*
 * Per-tab click handler that keeps the tab's name and position; a click logs the name and asks the
 * activity to select that position through selectTab.
 */
package com.lu9.activity.order;

import android.view.View;

import com.lu9.utils.LogUtils;

class TabClickListener implements View.OnClickListener {
    final IntegralMallActivity activity;
    final String tabName;
    final int tabIndex;

    TabClickListener(IntegralMallActivity activity, String tabName, int tabIndex) {
        this.activity = activity;
        this.tabName = tabName;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View v) {
        LogUtils.e("clickTabName:" + this.tabName);
        this.activity.selectTab(this.tabIndex);

    }
}
