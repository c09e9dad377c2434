/* Stand-in for the Sohu Changyan comment SDK (not served): the first page of a topic, hot comments apart. */
package com.sohu.cyan.android.sdk.http.response;

import com.sohu.cyan.android.sdk.entity.Comment;

import java.util.List;

public class TopicLoadResp {
    public long topic_id;
    public int cmt_sum;
    public List<Comment> hots;
    public List<Comment> comments;
}
