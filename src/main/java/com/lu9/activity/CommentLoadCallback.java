/*
 * Receives the topic load result from the Cyan comment SDK for FashionAnchorActivity. On failure
 * the page falls back to loadingFailer; on success the topic id and comment total are stored and
 * the shared comments list is rebuilt and shown.
 */
package com.lu9.activity;

import android.util.Log;

import com.lu9.utils.LogUtils;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

class CommentLoadCallback implements com.sohu.cyan.android.sdk.http.CyanRequestListener {

	final FashionAnchorActivity activity;

	CommentLoadCallback(FashionAnchorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestFailed(CyanException error) {
		LogUtils.e("加载畅言数据失败!");
		activity.loadingFailer();
	}

	@Override
	public void onRequestSucceeded(Object object) {
		handleTopicLoaded((TopicLoadResp) object);
	}

	public void handleTopicLoaded(TopicLoadResp topicLoadResp) {
		activity.sourceId = topicLoadResp.topic_id;
		activity.commentTotal = topicLoadResp.cmt_sum;
		Log.e("mTopicId:", String.valueOf(activity.sourceId));
		// Clearing first makes a reload replace the list rather than duplicate it. Hot comments go
		// first and commentSort holds their count, e.g. 3 hots and 10 others give 13 entries with
		// commentSort 3 marking where the hot ones end.
		activity.comments.clear();
		activity.commentSort = topicLoadResp.hots.size();
		LogUtils.e("realHotSize:" + activity.commentSort);
		activity.comments.addAll(topicLoadResp.hots);
		activity.comments.addAll(topicLoadResp.comments);
		LogUtils.e("mCommentListDatas.size(): " + activity.comments.size());
		activity.showComments(activity.comments);
	}
}
