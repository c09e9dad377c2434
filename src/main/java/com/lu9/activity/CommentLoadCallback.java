package com.lu9.activity;

import android.util.Log;

import com.lu9.utils.LogUtils;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

class CommentLoadCallback implements com.sohu.cyan.android.sdk.http.b {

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
		activity.topicId = topicLoadResp.topic_id;
		activity.commentSum = topicLoadResp.cmt_sum;
		Log.e("mTopicId:", String.valueOf(activity.topicId));
		activity.comments.clear();
		activity.hotSize = topicLoadResp.hots.size();
		LogUtils.e("realHotSize:" + activity.hotSize);
		activity.comments.addAll(topicLoadResp.hots);
		activity.comments.addAll(topicLoadResp.comments);
		LogUtils.e("mCommentListDatas.size(): " + activity.comments.size());
		activity.setupCommentCountText(activity.comments);
	}
}
