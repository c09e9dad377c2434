/*
 * Shows the region picker area while the watched view has focus and hides it when focus leaves. On
 * gaining focus it also hides the soft keyboard, and in add mode (pageType 0) it first fills the
 * picker with the stored names.
 */
package com.lu9.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ReceiverModifyFocusListener implements View.OnFocusChangeListener {
	final ReceiverModifyActivity activity;

	ReceiverModifyFocusListener(ReceiverModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View View, boolean hasFocus) {
		if (hasFocus) {
			// keybord not showing when return has Focus
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Here View is the parameter, not the class; View.VISIBLE and View.GONE below still
			// resolve to the static constants.
			imm.hideSoftInputFromWindow(View.getWindowToken(), 0); // 强制隐藏键盘
			if (activity.pageType == 0) {
				activity.setRegion(activity.provinceName2,
						activity.cityName2, activity.countyName);
			}
			activity.contentLayout.setVisibility(View.VISIBLE);
		} else {
			activity.contentLayout.setVisibility(View.GONE);
		}
	}

}
