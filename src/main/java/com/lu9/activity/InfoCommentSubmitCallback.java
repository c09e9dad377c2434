/*
 * Completes a comment submission through the comment SDK's request listener. The generic success
 * object is cast to SubmitResp and handled in onSubmitted, which reloads the topic. Errors only
 * show the SDK's message.
 */
package com.lu9.activity;

import android.util.Log;

import com.lu9.utils.UIUtils;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;

/**
 * Callback for submitting a comment. On success the topic is reloaded so the list is refreshed; on
 * failure the returned error text is shown as a toast.
 */
class InfoCommentSubmitCallback implements com.sohu.cyan.android.sdk.http.CyanRequestListener {
    final InformationDetailsActivity activity;

    InfoCommentSubmitCallback(InformationDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Called from onRequestSucceeded once the result has been cast.
     */
    public void onSubmitted(SubmitResp resp) {
        Log.e("发表评论成功:结果id:", resp.id + "");
        // 发表评论成功之后，需要操作的逻辑
        activity.loadTopic();
    }

    @Override
    public void onRequestFailed(CyanException e) {
        // Shows error_msg from the exception; nothing is retried or reloaded.
        UIUtils.showToastSafe(e.error_msg);
    }

    /**
     * The cast throws ClassCastException if the request returns any other type, so this listener
     * belongs only on a submit request.
     */
    @Override
    public void onRequestSucceeded(Object obj) {
        // Cast the obj to the specific return type.
        onSubmitted((SubmitResp) obj);
    }
}
