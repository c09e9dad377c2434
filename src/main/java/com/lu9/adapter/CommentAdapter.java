/*
 * Presents comments as an expandable list. Each top-level Comment is a group, and the entries in
 * its comments list are its children. Both levels use MyCommentChildView, which is given the
 * parent comment, the group position, the comment to show, the child index and the reply count. It
 * also receives the SDK, topic id, this adapter and the listener.
 */
package com.lu9.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.lidroid.xutils.BitmapUtils;
import com.lu9.comment.CommentListener;
import com.lu9.widget.Lu9LoadingPage;
import com.lu9.widget.view.MyCommentChildView;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.Comment;

import java.util.List;

/** 畅言评论的二级列表适配器: 一级是评论, 二级是它的回复 */
public class CommentAdapter extends BaseExpandableListAdapter {

	private Activity context;
	private CommentListener listener;
	private CyanSdk cyanSdk;
	private long topicId;
	private List<Comment> comments;

	public CommentAdapter(Activity context, CommentListener listener, CyanSdk cyanSdk, long topicId,
			List<Comment> comments, int hotSize, BitmapUtils bitmapUtils,
			ExpandableListView listView, Lu9LoadingPage loadingPage) {
		this.context = context;
		this.listener = listener;
		this.cyanSdk = cyanSdk;
		this.topicId = topicId;
		this.comments = comments;
	}

	@Override
	public int getGroupCount() {
		return comments.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group's comments list must be non-null, since its size is read directly.
		return comments.get(groupPosition).comments.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return comments.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return comments.get(groupPosition).comments.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids restart at 0 in every group, so they are unique only together with the group;
		// hasStableIds returns false to match.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		Comment comment = comments.get(groupPosition);
		// Reuses convertView only when it is already a MyCommentChildView; otherwise a new one is
		// built.
		MyCommentChildView view = convertView instanceof MyCommentChildView
				? (MyCommentChildView) convertView : new MyCommentChildView(context);
		// A group row passes the comment as both parent and item, with 0 for the index and 0 for
		// the reply count.
		view.setData(comment, groupPosition, comment, 0, 0, cyanSdk, this, topicId, context, listener);
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		Comment parentComment = comments.get(groupPosition);
		MyCommentChildView view = convertView instanceof MyCommentChildView
				? (MyCommentChildView) convertView : new MyCommentChildView(context);
		// A reply row gets the parent, its own reply, its index and the parent's reply count. For
		// example, the second of three replies gets 1 and 3.
		view.setData(parentComment, groupPosition, parentComment.comments.get(childPosition), childPosition,
				parentComment.comments.size(), cyanSdk, this, topicId, context, listener);
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
