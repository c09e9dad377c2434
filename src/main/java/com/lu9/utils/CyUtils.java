/*
 * Thin wrappers over a CyanSdk instance for comment threads: initCySdk gets the SDK for a context,
 * and each instance method takes that SDK back to sign in, load a topic, page through comments,
 * submit a comment or like one. Results come back only through the listener or callback passed in.
 * nextPage also makes sure every fetched comment has a non-null reply list and appends the page to
 * the caller's list before passing the response on.
 */
package com.lu9.utils;

import android.content.Context;

import com.sohu.cyan.android.sdk.api.CallBack;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.CommentActionResp;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

import java.util.ArrayList;
import java.util.List;

/** 搜狐畅言评论的工具类 */
public class CyUtils {

	private static CyUtils instance;

	/**
	 * Creates the shared instance lazily; synchronized so that two threads calling it for the
	 * first time cannot create two instances. The class holds no state, so any instance behaves
	 * the same.
	 */
	public static synchronized CyUtils getInstance() {
		if (instance == null) {
			instance = new CyUtils();
		}
		return instance;
	}

	/** 畅言初始化 */
	public static CyanSdk initCySdk(Context context) {
		return CyanSdk.getInstance(context);
	}

	/** 整理评论数据: 每条评论都带一个回复列表, 供二级列表使用 */
	public static void handData(List<Comment> comments) {
		// Fills in only missing reply lists and leaves existing ones untouched; a null comments
		// list throws at the loop.
		for (Comment comment : comments) {
			if (comment.comments == null) {
				comment.comments = new ArrayList<Comment>();
			}
		}
	}

	/** 单点登录 */
	public void loginCy(CyanSdk cySdk, AccountInfo info, CallBack callBack) {
		cySdk.setAccountInfo(info, callBack);
	}

	/** 加载主题及第一页评论 */
	public void loadTopic(CyanSdk cySdk, String sourceId, String title, int pageSize,
			int hotSize, CyanRequestListener<TopicLoadResp> listener) {
		cySdk.loadTopic(sourceId, title, pageSize, hotSize, listener);
	}

	/** 加载下一页评论, 并加到已有的评论后面 */
	public void nextPage(CyanSdk cySdk, long topicId, int pageSize, int pageNo,
			final List<Comment> comments, final CyanRequestListener<TopicCommentsResp> listener) {
		cySdk.getTopicComments(topicId, pageSize, pageNo,
				new CyanRequestListener<TopicCommentsResp>() {
					@Override
					public void onRequestSucceeded(TopicCommentsResp resp) {
						// Replies are set up and the page is appended to comments before the
						// caller's listener runs, so the listener already sees the merged list; a
						// failure leaves comments unchanged.
						handData(resp.comments);
						comments.addAll(resp.comments);
						listener.onRequestSucceeded(resp);
					}

					@Override
					public void onRequestFailed(CyanException e) {
						listener.onRequestFailed(e);
					}
				});
	}

	/** 发表评论, replyId 为 0 时是新评论, 否则是回复 */
	public void callBack(CyanSdk cySdk, String content, long topicId, long replyId,
			CyanRequestListener<SubmitResp> listener) {
		cySdk.submitComment(topicId, content, replyId, listener);
	}

	/** 顶(赞)一条评论 */
	public void ding(CyanSdk cySdk, long topicId, long commentId,
			CyanRequestListener<CommentActionResp> listener) {
		cySdk.commentAction(topicId, commentId, listener);
	}
}
