/*
 * Listener for the comment SDK's topic load on the information detail page. On success it stores
 * the topic id and comment count, rebuilds the comment list with the hot comments first, then the
 * rest, and shows it. On failure it calls loadingFailer.
 */
package com.lu9.activity;

import android.util.Log;

import com.lu9.utils.LogUtils;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

class TopicLoadListener implements com.sohu.cyan.android.sdk.http.CyanRequestListener {
    final InformationDetailsActivity activity;

    TopicLoadListener(InformationDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * 加载评论成功
     *
     * @param resp 携带返回数据的对象,详细请参见{@link TopicLoadResp }
     */
    public void onTopicLoaded(TopicLoadResp resp) {
        activity.sourceId = resp.topic_id;
        activity.commentTotal = resp.cmt_sum;
        Log.e("mTopicId:", String.valueOf(activity.sourceId));
        activity.comments.clear();
        // commentSort is the number of hot comments at the head of the list, which marks where the
        // regular comments begin. For example, 3 hot and 10 regular comments give 13 entries, with
        // the regular ones starting at index 3.
        activity.commentSort = resp.hots.size();
        LogUtils.e("realHotSize:" + activity.commentSort);
        activity.comments.addAll(resp.hots);
        activity.comments.addAll(resp.comments);
        LogUtils.e("mCommentListDatas.size(): " + activity.comments.size());
        // 解析数据成功后，显示评论
        activity.showComments(activity.comments);
    }

    @Override
    public void onRequestFailed(CyanException e) {
        LogUtils.e("加载畅言数据失败!");
        activity.loadingFailer();
    }

    /**
     * The result object is cast to TopicLoadResp, so this listener must be used only for
     * topic-load requests.
     */
    @Override
    public void onRequestSucceeded(Object obj) {
        // Cast the obj to the specific return type.
        onTopicLoaded((TopicLoadResp) obj);
    }
}
