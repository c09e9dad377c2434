/*
 * Lets a text field on the invite-code screen be filled from a wheel picker instead of the
 * keyboard. Each instance carries the picker type, the target field, its current value and the
 * choices. When the field gains focus, the picker is set up with these and shown; when it loses
 * focus, the picker is hidden.
 */
package com.lu9.activity.aboutLogin;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lu9.utils.LogUtils;

	class InviteCodeFocusListener implements View.OnFocusChangeListener {
		final ApplyInviteCodeActivity activity;
		final int type;
        final EditText text;
        final String value;
        final String[] values;

		/**
		 * Instantiates a new focus change listener.
		 */
		 InviteCodeFocusListener(final ApplyInviteCodeActivity activity,int type,EditText text,
                                 String value, String[] values) {
			this.activity = activity;
            this.type = type;
            this.text = text;
            this.value = value;
            this.values = values;
		}

		public void onFocusChange(View v, boolean hasFocus) {
			LogUtils.i("--v:" + v);
			// pickerType is set on both gaining and losing focus, so it always reflects the last
			// field touched.
			activity.pickerType = type;
			LogUtils.i("--type1:" + activity.pickerType);
			if (hasFocus) {

				InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hides the soft keyboard so that it does not cover the wheel picker that replaces
				// it.
				inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
				// The picker must be given the field, value and choices before it is made visible.
				activity.setupWheelPicker(text, value, values);

				activity.singleWheel.setVisibility(View.VISIBLE);
			} else {

				activity.singleWheel.setVisibility(View.GONE);
			}
		}

	}
