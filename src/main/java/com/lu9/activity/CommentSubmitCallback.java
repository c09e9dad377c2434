/*
 * Reports the result of submitting a comment through the Cyan SDK. A failure shows the SDK's error
 * message as a toast; a success logs the new comment id and reloads the topic through loadTopic2.
 */
package com.lu9.activity;

import android.util.Log;

import com.lu9.utils.LogUtils;
import com.lu9.utils.UIUtils;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;

class CommentSubmitCallback implements com.sohu.cyan.android.sdk.http.CyanRequestListener {

	final FashionAnchorActivity activity;

	CommentSubmitCallback(FashionAnchorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestFailed(CyanException error) {
		UIUtils.showToastSafe(error.error_msg);
		LogUtils.e("发表评论失败:" + error.error_msg);
	}

	@Override
	public void onRequestSucceeded(Object object) {
		handleSubmitted((SubmitResp) object);
	}

	public void handleSubmitted(SubmitResp submitResp) {
		Log.e("发表评论成功:结果id:", "" + submitResp.id);
		activity.loadTopic2();
	}

}
