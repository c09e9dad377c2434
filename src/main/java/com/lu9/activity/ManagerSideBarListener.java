/*
 * Jumps the manager list to the first entry under a touched side-bar letter and shows the letter
 * popup; a letter with no entries gives -1 and leaves the list where it is.
 */
package com.lu9.activity;

import android.view.View;

import com.lu9.widget.sort_listview.SideBar.OnTouchingLetterChangedListener;

class ManagerSideBarListener implements OnTouchingLetterChangedListener {
	final MyUserHandler handler;

	ManagerSideBarListener(MyUserHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		handler.activity.letterDialog.setVisibility(View.VISIBLE);
		int position = handler.activity.bellowAdapter
				.getPositionForSection(s.charAt(0));
		if (position != -1) {
			// setSelection counts header rows, so adapter position 4 with one header row selects
			// row 5.
			handler.activity.listView.setSelection(position
					+ handler.activity.listView.getHeaderViewsCount());
		}
	}
}
