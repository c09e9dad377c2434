/*
 * Shows or hides the region picker as the focused field changes, working on the fields of the
 * ApplyInviteCodeActivity it is given. On gaining focus it first closes the soft keyboard for that
 * view. It then refreshes the region text from the activity's current province, city and district,
 * and makes the wheel layout and all three wheels visible. Losing focus hides all four again.
 */
package com.lu9.activity.aboutLogin;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ApplyInviteCodeFocusListener implements View.OnFocusChangeListener {

    final ApplyInviteCodeActivity activity;

    ApplyInviteCodeFocusListener(ApplyInviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            activity.updateRegionText(activity.selectedProvince, activity.selectedCity, activity.selectedDistrict);
            activity.wheelLayout.setVisibility(View.VISIBLE);
            activity.provinceWheel.setVisibility(View.VISIBLE);
            activity.cityWheel.setVisibility(View.VISIBLE);
            activity.districtWheel.setVisibility(View.VISIBLE);
        } else {
            activity.wheelLayout.setVisibility(View.GONE);
            activity.provinceWheel.setVisibility(View.GONE);
            activity.cityWheel.setVisibility(View.GONE);
            activity.districtWheel.setVisibility(View.GONE);
        }
    }

}
