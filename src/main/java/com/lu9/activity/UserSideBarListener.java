/*
 * Does the same letter jump as the manager side bar, but over the user adapter. It shows the
 * letter popup and skips letters with no entries (-1). It adds header rows, so position 3 with one
 * header selects row 4.
 */
package com.lu9.activity;

import android.view.View;

import com.lu9.widget.sort_listview.SideBar.OnTouchingLetterChangedListener;

class UserSideBarListener implements OnTouchingLetterChangedListener {
	final MyUserHandler handler;

	UserSideBarListener(MyUserHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		handler.activity.letterDialog.setVisibility(View.VISIBLE);
		int position = handler.activity.userAdapter.getPositionForSection(s
				.charAt(0));
		if (position != -1) {
			handler.activity.listView.setSelection(position
					+ handler.activity.listView.getHeaderViewsCount());
		}
	}
}
