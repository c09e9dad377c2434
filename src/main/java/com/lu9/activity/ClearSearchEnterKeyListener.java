/*
 * Handles Enter in StoreSearchActivity's keywordEdit. On key-down with non-empty trimmed text it
 * stores the keywords, clears the current goods and starts a new store query; empty text gets a
 * prompt toast instead.
 */
package com.lu9.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

import com.lu9.bean.StoreDetailsParamsBean;
import com.lu9.utils.UIUtils;

class ClearSearchEnterKeyListener implements OnKeyListener{
	
	final StoreSearchActivity activity;
	
	ClearSearchEnterKeyListener(StoreSearchActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Checking ACTION_DOWN keeps the key-up of the same press from firing a second search.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
      	  //获取到用户输入内容
      	    activity.keywords = activity.keywordEdit.getText().toString().trim();
      	    if(activity.keywords.length() > 0){
      	    	activity.goods.clear();
  				activity.loadingPage3.setVisibility(View.VISIBLE);
  				activity.loadStoreDetails(new StoreDetailsParamsBean(activity.storeId, activity.pageNumber, activity.pageSize,activity.keywords, 1, 0));
  			}else{
  				UIUtils.showToastSafe("请输入要搜索的内容！");
  			}
        }
		// Returning false leaves the event unconsumed, so the view's default Enter handling still
		// runs.
		return false;
	}
}
