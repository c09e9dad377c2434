/*
 * Makes the birthday field open a wheel date picker in place of the keyboard. Gaining focus hides
 * the soft keyboard, sets the year, month and day wheels to the selected date, and shows them with
 * their container. Losing focus hides all four again.
 */
package com.lu9.activity.aboutLogin;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class BirthdayFocusListener implements View.OnFocusChangeListener {

    final ApplyInviteCodeActivity activity;

    BirthdayFocusListener(ApplyInviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden first so it does not cover the wheels; flag 0 asks for no
            // extra hide options.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            // Seeded with selectedYear, selectedMonth and selectedDay, so the wheels reopen on the
            // stored selection.
            activity.setupDatePicker(activity.selectedYear, activity.selectedMonth, activity.selectedDay);
            activity.pickerContainer.setVisibility(View.VISIBLE);
            activity.yearWheel.setVisibility(View.VISIBLE);
            activity.monthWheel.setVisibility(View.VISIBLE);
            activity.dayWheel.setVisibility(View.VISIBLE);
        } else {
            activity.pickerContainer.setVisibility(View.GONE);
            activity.yearWheel.setVisibility(View.GONE);
            activity.monthWheel.setVisibility(View.GONE);
            activity.dayWheel.setVisibility(View.GONE);
        }
    }

}
