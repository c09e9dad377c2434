/* Stand-in for the Sohu Changyan comment SDK (not served): the like count after a like. */
package com.sohu.cyan.android.sdk.http.response;

public class CommentActionResp {
    public int count;
}
