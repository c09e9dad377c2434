/*
 * Click handler that only passes the clicked view to the activity's titltChioseOnClick.
 */
package com.lu9.activity;

import android.view.View;

/**
 * 顶部标题的监听器
 */
class TitleClickListener implements View.OnClickListener {
    final SecondClassifyActivity activity;

    TitleClickListener(SecondClassifyActivity secondClassifyActivity) {
        this.activity = secondClassifyActivity;
    }

    @Override
    public void onClick(View v) {
        activity.titltChioseOnClick(v);
    }
}
