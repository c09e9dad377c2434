/*
 * Highlights the first button of the test brand screen's top bar. tabTextEight gets the black
 * background while tabTextSeven and tabTextNine turn white, and tabTextFour and tabTextThree get
 * black text while the other labels turn white. The search container is hidden and the scroll view
 * scrolls smoothly back to the top.
 */
package com.lu9.activity;

import android.view.View;

import com.lu9.R;

/**
 * TestBrandActivity顶部<b>第一个</b>导航按钮的点击事件
 */
class TestBrandFirstTabClick implements View.OnClickListener {

	// 获取外部类实例对象
	final TestBrandActivity activity;

	TestBrandFirstTabClick(TestBrandActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		// 设置对应控件的背景颜色
		activity.setBackgroundColorRes(activity.tabTextSeven, R.color.white);// 白色
		// The first button's highlight goes on tabTextEight, not tabTextSeven.
		activity.setBackgroundColorRes(activity.tabTextEight, R.color.black);// 黑色
		activity.setBackgroundColorRes(activity.tabTextNine, R.color.white);// 白色
		// 设置对应控件的字体颜色
		activity.setTextColorRes(activity.tabTextTwo, R.color.white);// 白色
		activity.setTextColorRes(activity.tabTextFour, R.color.black);// 黑色
		activity.setTextColorRes(activity.tabTextSix, R.color.white);// 白色
		activity.setTextColorRes(activity.tabTextOne, R.color.white);// 白色
		// This tab's black labels are tabTextFour and tabTextThree.
		activity.setTextColorRes(activity.tabTextThree, R.color.black);// 黑色
		activity.setTextColorRes(activity.tabTextFive, R.color.white);// 白色
		// 设置不显示
		activity.searchContainer.setVisibility(View.GONE);

		// 滚动到顶部
		activity.myScrollView.smoothScrollTo(0, 0);
	}

}
