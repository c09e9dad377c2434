/*
 * Applies the safe-code status on PersonalSetActivity. Message 0 parses the JSON, records
 * hadSecurityCode in selectedIndex and sets the row label and click target. Message 1 hides the
 * loading indicator and toasts the failure text.
 */
package com.lu9.activity;

import android.os.Handler;
import android.os.Message;

import com.lu9.bean.IsSetSafeCodebean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.UIUtils;

class PersonalSetHandler extends Handler {
	final PersonalSetActivity activity;

	PersonalSetHandler(PersonalSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			String result = (String) msg.obj;
			LogUtils.i("--result_isSetSafeCode:"+result);
			IsSetSafeCodebean isSetCode = GsonUtils.json2Obj(result,
					IsSetSafeCodebean.class);
			LogUtils.i("--isSetCode:"+isSetCode);
			IsSetSafeCodebean.Data data = isSetCode.data;
			// hadSecurityCode 0 means no code yet: the label reads unset and the row opens
			// SetSafeCodeActivity. A value of 1 shows set and opens the modify screen. Any other
			// value changes neither the label nor the listener.
			activity.selectedIndex = data.hadSecurityCode;
			if(activity.selectedIndex == 0){
				activity.tvCacheSize.setText("未设置");
				activity.layoutMore.setOnClickListener(new SetSafeCodeClickListener(this));
			}else if(activity.selectedIndex == 1){
				activity.tvCacheSize.setText("已设置");
				activity.layoutMore.setOnClickListener(new ModifySafeCodeClickListener(this));
			}
			
			activity.setLoadingVisible(false);
			break;
		case 1:
			activity.setLoadingVisible(false);
			UIUtils.showToastSafe((String)msg.obj);
			break;

		default:
			break;
		}

	}
}
