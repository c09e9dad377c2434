/*
 * Attached to MyCommentActivity's expandable list so that tapping a group header does nothing,
 * leaving each group as the activity set it.
 */
package com.lu9.activity;

import android.view.View;
import android.widget.ExpandableListView;

class CommentGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final MyCommentActivity activity;

	CommentGroupClickListener(MyCommentActivity activity) {
		this.activity = activity;
	}

	// Consumes group clicks so groups never collapse.
	@Override
	public boolean onGroupClick(ExpandableListView parent, View view,
			int groupPosition, long id) {
		return true;
	}
}
