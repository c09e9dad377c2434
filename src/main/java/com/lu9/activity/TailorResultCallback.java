/*
 * Handles the personal tailor request. Success parses the JSON into tailorData before sending
 * message -1 to the handler, so the handler can read that data. Failure hides the loading
 * indicator and posts InvalidLinkRunnable to the main thread, which closes the activity.
 */
package com.lu9.activity;

import android.os.Message;

import com.lu9.bean.PersonalTailorBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.NetUtils.NetResult;
import com.lu9.utils.UIUtils;

class TailorResultCallback implements NetResult {
	final PersonalTailorActivity activity;

	TailorResultCallback(PersonalTailorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void failResult(String failMsg) {
		activity.setLoadingVisible(false);
		UIUtils.runInMainThread(new InvalidLinkRunnable(this));

	}

	@Override
	public void successResult(String result, String resultCode) {
		Message msg = new Message();
		msg.obj = result;
		msg.what = -1;
		PersonalTailorBean t = GsonUtils.json2Obj(result,
				PersonalTailorBean.class);
		activity.tailorData = t.data;
		activity.mHandler.sendMessage(msg);
	}
}
