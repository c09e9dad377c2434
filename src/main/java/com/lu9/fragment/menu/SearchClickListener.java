/*
 * Click listener for the home title bar's right image, which starts SearchActivity from the home
 * fragment's activity with no extras.
 */
package com.lu9.fragment.menu;

import android.content.Intent;
import android.view.View;

import com.lu9.activity.SearchActivity;

class SearchClickListener implements View.OnClickListener {
	private final NewHomeH5Fragment fragment;

	SearchClickListener(NewHomeH5Fragment homeH5Fragment) {
		this.fragment = homeH5Fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, SearchActivity.class);
		fragment.activity.startActivity(intent);// 跳转到搜索界面
	}
}
