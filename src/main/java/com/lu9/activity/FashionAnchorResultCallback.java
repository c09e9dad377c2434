/*
 * Turns the anchor content request into a handler message. A failure sends what -2; a success
 * parses the JSON into anchorData, sets contentLoaded and then sends what -1.
 */
package com.lu9.activity;

import android.os.Message;

import com.lu9.bean.FashionAnchorBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.NetUtils;

class FashionAnchorResultCallback implements NetUtils.NetResult {
	final FashionAnchorActivity activity;
	Message message;

	FashionAnchorResultCallback(FashionAnchorActivity activity) {
		this.activity = activity;
		// The message is obtained once at construction and sent by whichever callback fires, so
		// each instance serves a single request.
		message = activity.mHandler.obtainMessage();
	}

	@Override
	public void failResult(String result) {
		message.what = -2;
		activity.mHandler.sendMessage(message);
	}

	@Override
	public void successResult(String result, String msg) {
		message.what = -1;
		FashionAnchorBean anchor = GsonUtils.json2Obj(result, FashionAnchorBean.class);
		// anchorData and contentLoaded are set before sending, so the handler already sees the
		// parsed data when it handles -1.
		activity.anchorData = anchor.data;
		activity.contentLoaded = true;
		activity.mHandler.sendMessage(message);
	}

}
