/*
 * Toggles the placeholder fragment's popup on click: it closes the popup when the fragment's
 * opened flag is set and opens it otherwise.
 */
package com.lu9.fragment.menu;

import android.view.View;

class PlaceholderToggleListener implements View.OnClickListener {
	private final PlaceholderFragment fragment;

	PlaceholderToggleListener(PlaceholderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {// 已展开则关闭, 否则展开
		if (fragment.opened) {
			fragment.closePopup();
		} else {
			fragment.openPopup();
		}
	}
}
