/*
 * On click, returns TestBrandActivity's sticky tab strip to its first tab. tabTextSeven gets the
 * selected background while Eight and Nine get the normal one. tabTextOne and tabTextTwo get the
 * selected text colour while Three to Six get the normal one. The search container is then hidden
 * and the scroll view glides back to the top.
 */
package com.lu9.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.lu9.R;

class BrandTabResetClickListener implements OnClickListener{
	
	final TestBrandActivity activity;
	
	BrandTabResetClickListener(TestBrandActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setBackgroundColorRes(activity.tabTextSeven, R.color.sticky_store_top_tab_selected_text);
		activity.setBackgroundColorRes(activity.tabTextEight, R.color.sticky_store_top_tab_normal_text);
		activity.setBackgroundColorRes(activity.tabTextNine, R.color.sticky_store_top_tab_normal_text);
		activity.setTextColorRes(activity.tabTextTwo, R.color.sticky_store_top_tab_selected_text);
		activity.setTextColorRes(activity.tabTextFour, R.color.sticky_store_top_tab_normal_text);
		activity.setTextColorRes(activity.tabTextSix, R.color.sticky_store_top_tab_normal_text);
		activity.setTextColorRes(activity.tabTextOne, R.color.sticky_store_top_tab_selected_text);
		activity.setTextColorRes(activity.tabTextThree, R.color.sticky_store_top_tab_normal_text);
		activity.setTextColorRes(activity.tabTextFive, R.color.sticky_store_top_tab_normal_text);
		activity.searchContainer.setVisibility(View.GONE);
		activity.myScrollView.smoothScrollTo(0, 0);
	}
}
