/*
 * Handles the loaded comment topic. It stores the topic id, rebuilds the activity's comment list
 * with hot comments first and latest after, and then shows the list; on failure it calls
 * loadingFailer.
 */
package com.lu9.activity;

import android.util.Log;

import com.lu9.utils.LogUtils;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

/**
 * 加载主题的回调
 *
 */
class TopicLoadCallback implements com.sohu.cyan.android.sdk.http.CyanRequestListener {
	final MyCommentActivity activity;

	TopicLoadCallback(MyCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestSucceeded(Object r) {
		TopicLoadResp t = (TopicLoadResp) r;
		handleTopicLoaded(t);
	}

	public void handleTopicLoaded(TopicLoadResp t) {
		activity.topicId = t.topic_id;
		Log.e("mTopicId:", String.valueOf(activity.topicId));

		// Clearing first keeps a reload, such as the one after a submit, from duplicating entries.
		activity.comments.clear();

		// totalCount counts hot comments only; for example 3 hot and 20 latest give totalCount 3
		// and 23 list entries.
		activity.totalCount = t.hots.size();
		LogUtils.e("realHotSize:" + activity.totalCount);
		// 更新数据
		activity.comments.addAll(t.hots);
		activity.comments.addAll(t.comments);

		LogUtils.e("mCommentListDatas.size(): " + activity.comments.size());

		// 刷新界面，显示评论数据
		activity.showComments(activity.comments);
	}

	@Override
	public void onRequestFailed(CyanException e) {
		LogUtils.e("加载畅言数据失败!");
		activity.loadingFailer();
	}
}
