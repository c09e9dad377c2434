/*
 * Highlights the second button of the test brand screen's top bar. tabTextNine gets the black
 * background while the other two turn white, and tabTextSix and tabTextFive get black text while
 * the others turn white. Unlike the first tab, it shows the search container, then scrolls
 * smoothly to the top.
 */
package com.lu9.activity;

import android.view.View;

import com.lu9.R;

/**
 * TestBrandActivity顶部<b>第二个</b>导航按钮的点击事件
 */
class TestBrandSecondTabClick implements View.OnClickListener {

	final TestBrandActivity activity;

	TestBrandSecondTabClick(TestBrandActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		// 设置对应控件的背景颜色
		activity.setBackgroundColorRes(activity.tabTextSeven, R.color.white);// 白色
		activity.setBackgroundColorRes(activity.tabTextEight, R.color.white);// 白色
		// Of the three backgrounds, only this one is black for the second tab.
		activity.setBackgroundColorRes(activity.tabTextNine, R.color.black);// 黑色
		// 设置对应控件的字体颜色
		activity.setTextColorRes(activity.tabTextTwo, R.color.white);// 白色
		activity.setTextColorRes(activity.tabTextFour, R.color.white);// 白色
		activity.setTextColorRes(activity.tabTextSix, R.color.black);// 黑色
		activity.setTextColorRes(activity.tabTextOne, R.color.white);// 白色
		activity.setTextColorRes(activity.tabTextThree, R.color.white);// 白色
		// Black text for this tab goes on tabTextSix and tabTextFive.
		activity.setTextColorRes(activity.tabTextFive, R.color.black);// 黑色

		// 设置显示
		activity.searchContainer.setVisibility(View.VISIBLE);

		// 滚动到顶部
		activity.myScrollView.smoothScrollTo(0, 0);
	}

}
