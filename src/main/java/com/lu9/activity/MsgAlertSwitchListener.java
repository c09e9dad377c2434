/*
 * Stores the message-alert switch state under the "openMsgAlert" preference on every toggle; this
 * listener does nothing else.
 */
package com.lu9.activity;

import android.widget.CompoundButton;

import com.lu9.utils.PrefUtils;

class MsgAlertSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final PersonalSetActivity activity;

	MsgAlertSwitchListener(PersonalSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		PrefUtils.putBoolean("openMsgAlert", isChecked);
	}

}
