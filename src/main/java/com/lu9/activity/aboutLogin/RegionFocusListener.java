/*
 * Toggles the region wheel picker from the region field's focus. Gaining focus hides the soft
 * keyboard and builds the wheels; losing focus hides them and stores the region id for the chosen
 * city.
 */
package com.lu9.activity.aboutLogin;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lu9.utils.LogUtils;

class RegionFocusListener implements View.OnFocusChangeListener {
    private RegisterActivity activity;
    RegionFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {//获得焦点
            // The keyboard is hidden first so it does not cover the wheel container shown next.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            activity.wheelContainer.setVisibility(View.VISIBLE);
            activity.initRegionWheels();
        } else {//失去焦点
            activity.wheelContainer.setVisibility(View.GONE);
            // The id is looked up in cityIds by activity.cityName, so it reflects whichever city
            // the wheels left selected when focus moved away.
            activity.defaultRegionId = activity.cityIds.get(activity.cityName);// 获得地区的默认id
            LogUtils.e("输入框失去了焦点,获取省市的id >>" + activity.defaultRegionId);
        }
        LogUtils.e("hasFocus:" + hasFocus);
    }
}
