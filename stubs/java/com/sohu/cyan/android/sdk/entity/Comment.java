/* Stand-in for the Sohu Changyan comment SDK (not served): one comment; comments holds its replies. */
package com.sohu.cyan.android.sdk.entity;

import java.util.ArrayList;
import java.util.List;

public class Comment {
    public long comment_id;
    public String content;
    public int support_count;
    public long create_time;
    public Passport passport;
    public List<Comment> comments = new ArrayList<Comment>();
}
