/*
 * Passes search outcomes to the activity's mHandler: a failure goes as the empty message -2, and a
 * success as message -1 carrying the reply text.
 */
package com.lu9.activity;

import android.os.Message;

import com.lu9.utils.NetUtils.NetResult;

class SearchResultCallback implements NetResult {
	final SearchActivity activity;

	SearchResultCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void failResult(String failMessage) {
		activity.mHandler.sendEmptyMessage(-2);
	}

	@Override
	public void successResult(String result, String URL) {
		Message msg = activity.mHandler.obtainMessage();
		msg.what = -1;
		msg.obj = result;
		activity.mHandler.sendMessage(msg);
	}

}
