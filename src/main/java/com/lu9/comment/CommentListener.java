/*
 * Callbacks for sending comment text, showing a returned comment and recording its id.
 */
package com.lu9.comment;

import com.sohu.cyan.android.sdk.entity.Comment;

public interface CommentListener {
    void handleSend(String commentContent);

    void showComment(Comment comment);

    void setCommentId(long commentid);
}
