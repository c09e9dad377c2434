/*
 * Starts a keyword search when Enter is pressed in the search box. An empty or whitespace-only
 * entry only shows a prompt toast. Otherwise the activity switches to its results layout, closes
 * the keyboard and runs the search.
 */
package com.lu9.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.lu9.bean.SearchParamsBean;
import com.lu9.utils.KeyBoardUtils;
import com.lu9.utils.UIUtils;

class SearchKeyListener implements View.OnKeyListener {
	final SearchActivity activity;

	SearchKeyListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Checking for ACTION_DOWN keeps one Enter press from searching twice, because the key
		// also sends ACTION_UP.
		if (keyCode == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			activity.keyword = activity.searchInput.getText().toString().trim();
			if (TextUtils.isEmpty(activity.keyword) || activity.keyword.length() <= 0) {
				UIUtils.showToastSafe("请输入要搜索的内容！");
			} else {
				activity.resizeForPopup();
				activity.titleBar2.setVisibility(View.VISIBLE);
				activity.backIcon.setVisibility(View.VISIBLE);
				activity.clearButton.setVisibility(View.VISIBLE);
				activity.backButton.setVisibility(View.GONE);
				activity.loadingPage2.setVisibility(View.VISIBLE);
				KeyBoardUtils.closeKeybord(activity.searchInput, activity);
				// Uses the current cateId, sort direction and pageSize with the new keyword, from page 1.
				activity.search(new SearchParamsBean(activity.cateId, "1", activity.sortDirection,
												   activity.keyword, 1, activity.pageSize));
			}
		}
		// Returning false leaves the key event unconsumed, so the view's default key handling
		// still runs.
		return false;
	}

}
