/* Stand-in for the Sohu Changyan comment SDK (not served): keeps the topics and their comments in
 * memory for the life of the process, lists the most liked apart as hot and the rest newest first,
 * takes likes and replies, and answers every request on the main thread as the SDK does.
 */
package com.sohu.cyan.android.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.entity.Passport;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.CommentActionResp;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CyanSdk {

    private static CyanSdk instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Long> topicIds = new HashMap<String, Long>();
    /** Top-level comments of each topic, newest first; replies sit in their comment's list. */
    private final Map<Long, List<Comment>> topics = new HashMap<Long, List<Comment>>();
    /** How many hot comments each topic keeps apart, as its loadTopic asked. */
    private final Map<Long, Integer> hotSizes = new HashMap<Long, Integer>();
    private long nextId = 1;
    private AccountInfo account;

    public static synchronized CyanSdk getInstance(Context context) {
        if (instance == null) {
            instance = new CyanSdk();
        }
        return instance;
    }

    public void setAccountInfo(AccountInfo info, final CallBack callBack) {
        if (info == null || TextUtils.isEmpty(info.isv_refer_id)) {
            final CyanException e = new CyanException("isv_refer_id is empty");
            handler.post(new Runnable() {
                public void run() {
                    callBack.error(e);
                }
            });
            return;
        }
        // Only a non-empty isv_refer_id is required, and the account is just kept in memory. The
        // SDK itself sends the account to the Changyan server to log in, and that server can
        // refuse it.
        account = info;
        handler.post(new Runnable() {
            public void run() {
                callBack.success();
            }
        });
    }

    public synchronized void loadTopic(String topicSourceId, String topicTitle, int pageSize,
            int hotSize, CyanRequestListener<TopicLoadResp> listener) {
        Long id = topicIds.get(topicSourceId);
        if (id == null) {
            id = nextId++;
            topicIds.put(topicSourceId, id);
            topics.put(id, new ArrayList<Comment>());
        }
        hotSizes.put(id, hotSize);
        TopicLoadResp resp = new TopicLoadResp();
        resp.topic_id = id;
        resp.cmt_sum = topics.get(id).size();
        resp.hots = hots(id);
        resp.comments = page(latest(id), pageSize, 1);
        succeed(listener, resp);
    }

    /** The topic's most liked comments, at most its hot size. */
    private List<Comment> hots(long id) {
        List<Comment> hots = new ArrayList<Comment>();
        for (Comment c : topics.get(id)) {
            if (c.support_count > 0) {
                hots.add(c);
            }
        }
        Collections.sort(hots, new Comparator<Comment>() {
            public int compare(Comment a, Comment b) {
                return b.support_count - a.support_count;
            }
        });
        return new ArrayList<Comment>(hots.subList(0, Math.min(hotSizes.get(id), hots.size())));
    }

    /** The rest, newest first: a hot comment is not listed again, so hots and latest add up to cmt_sum. */
    private List<Comment> latest(long id) {
        List<Comment> latest = new ArrayList<Comment>(topics.get(id));
        latest.removeAll(hots(id));
        return latest;
    }

    public synchronized void getTopicComments(long topicId, int pageSize, int pageNo,
            CyanRequestListener<TopicCommentsResp> listener) {
        List<Comment> all = topics.get(topicId);
        if (all == null) {
            fail(listener, "topic not found");
            return;
        }
        TopicCommentsResp resp = new TopicCommentsResp();
        resp.cmt_sum = all.size();
        resp.comments = page(latest(topicId), pageSize, pageNo);
        succeed(listener, resp);
    }

    /** A replyId of 0 adds a comment to the topic; otherwise a reply to that comment's thread. */
    public synchronized void submitComment(long topicId, String content, long replyId,
            CyanRequestListener<SubmitResp> listener) {
        List<Comment> all = topics.get(topicId);
        if (account == null) {
            fail(listener, "not logged in");
            return;
        }
        if (all == null) {
            fail(listener, "topic not found");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            fail(listener, "content is empty");
            return;
        }
        Comment comment = new Comment();
        comment.comment_id = nextId++;
        comment.content = content;
        comment.create_time = System.currentTimeMillis();
        comment.passport = new Passport();
        comment.passport.nickname = account.nickname;
        comment.passport.img_url = account.img_url;
        if (replyId == 0) {
            all.add(0, comment);
        } else {
            Comment thread = findThread(all, replyId);
            if (thread == null) {
                fail(listener, "comment not found");
                return;
            }
            thread.comments.add(comment);
        }
        SubmitResp resp = new SubmitResp();
        resp.id = comment.comment_id;
        succeed(listener, resp);
    }

    /** A like: one more support for the comment. */
    public synchronized void commentAction(long topicId, long commentId,
            CyanRequestListener<CommentActionResp> listener) {
        List<Comment> all = topics.get(topicId);
        Comment comment = null;
        for (Comment c : all == null ? new ArrayList<Comment>() : all) {
            if (c.comment_id == commentId) {
                comment = c;
            }
            for (Comment r : c.comments) {
                if (r.comment_id == commentId) {
                    comment = r;
                }
            }
        }
        if (comment == null) {
            fail(listener, "comment not found");
            return;
        }
        CommentActionResp resp = new CommentActionResp();
        resp.count = ++comment.support_count;
        succeed(listener, resp);
    }

    private static Comment findThread(List<Comment> all, long id) {
        for (Comment c : all) {
            if (c.comment_id == id) {
                return c;
            }
            for (Comment r : c.comments) {
                if (r.comment_id == id) {
                    return c;
                }
            }
        }
        return null;
    }

    private static List<Comment> page(List<Comment> all, int pageSize, int pageNo) {
        int from = Math.min(all.size(), Math.max(0, (pageNo - 1) * pageSize));
        int to = Math.min(all.size(), from + pageSize);
        return new ArrayList<Comment>(all.subList(from, to));
    }

    private <T> void succeed(final CyanRequestListener<T> listener, final T resp) {
        handler.post(new Runnable() {
            public void run() {
                listener.onRequestSucceeded(resp);
            }
        });
    }

    private void fail(final CyanRequestListener<?> listener, String msg) {
        final CyanException e = new CyanException(msg);
        handler.post(new Runnable() {
            public void run() {
                listener.onRequestFailed(e);
            }
        });
    }
}
