/*
 * Handles the reply to a comment submission. Success marks the activity as refreshing and reloads
 * the whole topic through loadTopic4, so the new comment appears with the rest. Failure only
 * toasts the server's error message.
 */
package com.lu9.activity;

import android.util.Log;

import com.lu9.utils.UIUtils;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;

/**
 * 发表评论的回调
 *
 */
class SubmitCallback implements com.sohu.cyan.android.sdk.http.CyanRequestListener {
	final MyCommentActivity activity;

	SubmitCallback(MyCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestSucceeded(Object r) {
		SubmitResp t = (SubmitResp) r;
		handleSubmitResult(t);
	}

	public void handleSubmitResult(SubmitResp t) {
		Log.e("发表评论成功:结果id:", t.id + "");
		// The flag is set before loadTopic4 starts the reload.
		activity.refreshing = true;

		activity.loadTopic4();

	}

	@Override
	public void onRequestFailed(CyanException e) {

		UIUtils.showToastSafe(e.error_msg);
	}

}
