/*
 * Toggles the five-level list from the title bar. When the list is hidden, showFiveLevel opens it
 * and the right text is hidden. When it is shown, the layout is hidden, the flag is reset and the
 * right text comes back.
 */
package com.lu9.activity;

import android.view.View;

import com.lu9.utils.LogUtils;

class TitleBarClickListener implements View.OnClickListener{
	final SecondClassifyActivity activity;
	
	TitleBarClickListener(SecondClassifyActivity activity) {
		this.activity = activity;
	} 
	
	@Override
	public void onClick(View v) {
		LogUtils.e("点击了标题栏!");
		if(!activity.fiveLevelShown){
			activity.showFiveLevel();
			activity.rightText.setVisibility(View.GONE);
		} else {
			// 已显示时，隐藏五级列表
			activity.fiveLevelLayout.setVisibility(View.GONE);
			activity.fiveLevelShown =false;
			activity.rightText.setVisibility(View.VISIBLE);
		}
	}
	
	
}
