/*
 * Opens IntegralMallActivity from PersonalFragment's host activity when the bound view is tapped.
 * The intent carries no extras.
 */
package com.lu9.fragment.menu;

import android.content.Intent;
import android.view.View;

import com.lu9.activity.order.IntegralMallActivity;

class OpenIntegralMallClickListener implements View.OnClickListener {
    private final PersonalFragment fragment;

    OpenIntegralMallClickListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 打开积分商城

        Intent intent = new Intent(fragment.activity, IntegralMallActivity.class);
        fragment.activity.startActivity(intent);
    }
}
