/*
 * Handles the reply to a comment-page request for MyCommentActivity. On success it compares the
 * page size captured at construction with the total comment count to decide whether more exist. On
 * failure it shows the error page, whose retry wraps this same callback.
 */
package com.lu9.activity;

import android.util.Log;

import com.lu9.R;
import com.lu9.utils.LogUtils;
import com.lu9.utils.UIUtils;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;

/**
 * 请求最新评论列表的回调
 * 
 * 
 */
class CommentsPageCallback implements com.sohu.cyan.android.sdk.http.CyanRequestListener {
	final MyCommentActivity activity;
	final int pageSize;

	CommentsPageCallback(MyCommentActivity activity, int pageSize) {
		this.activity = activity;
		this.pageSize = pageSize;
	}

	@Override
	public void onRequestSucceeded(Object r) {
		TopicCommentsResp data2 = (TopicCommentsResp) r;

		handleCommentsLoaded(data2);
	}

	public void handleCommentsLoaded(TopicCommentsResp r) {

		LogUtils.e("lastPageSize:" + pageSize + "\ndata.size():"
				+ r.comments.size());
		// Equal numbers, for example 20 and 20, mean everything is loaded, so a no-more-data toast
		// appears. Otherwise the adapter refreshes; both paths hide the loading indicator.
		if (pageSize == r.cmt_sum) {
			// 已无更多数据，隐藏加载状态
			Log.e("没有更多数据了", "没有更多数据了");
			UIUtils.showToastSafe(activity.getString(R.string.NoMoreData));
			activity.setLoadingVisible(false);
		} else {
			// 不是最后一页
			activity.commentAdapter.notifyDataSetChanged();
			activity.setLoadingVisible(false);
		}
	}

	@Override
	public void onRequestFailed(CyanException e) {
		Log.e("加载失败", e.error_msg);
		activity.loadingPage.showErroePage(new CommentsRetryClickListener(CommentsPageCallback.this));
	}

}
