/*
 * Saves the push switch under "openPush", then resumes or stops JPush with the application
 * context. This keeps the stored preference and the push service in step with the switch.
 */
package com.lu9.activity;

import android.widget.CompoundButton;

import cn.jpush.android.api.JPushInterface;

import com.lu9.utils.LogUtils;
import com.lu9.utils.PrefUtils;

class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final PersonalSetActivity activity;

	PushSwitchListener(PersonalSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		LogUtils.e("isChecked:"+isChecked);
		PrefUtils.putBoolean("openPush", isChecked);
		
		if(isChecked){
			LogUtils.e("恢复推送");
			JPushInterface.resumePush(activity.getApplicationContext());
		}else{
			LogUtils.e("停止推送");
			JPushInterface.stopPush(activity.getApplicationContext());
		}
	}

}
