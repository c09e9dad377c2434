/*
 * Starts a store search from searchEdit when Enter is pressed. On key-down with non-empty trimmed
 * text it saves the keywords, swaps the search bar for the filter bar, shows the loading page and
 * requests the first page; empty text gets a toast instead.
 */
package com.lu9.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

import com.lu9.bean.StoreDetailsParamsBean;
import com.lu9.utils.UIUtils;

class SearchEnterKeyListener implements OnKeyListener{
	
	final StoreSearchActivity activity;
	
	SearchEnterKeyListener(StoreSearchActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
      	  //获取到用户输入内容
      	    activity.keywords = activity.searchEdit.getText().toString().trim();
      	    if(activity.keywords.length() > 0){
  				activity.searchBarLayout.setVisibility(View.GONE);
  				activity.filterLayout.setVisibility(View.VISIBLE);
  				activity.loadingPage3.setVisibility(View.VISIBLE);
  				// Resetting pageNumber to 1 makes a new keyword start from the first page rather
  				// than a previous paging position.
  				activity.pageNumber=1;
  				activity.loadStoreDetails(new StoreDetailsParamsBean(activity.storeId, 
  						activity.pageNumber, activity.pageSize,activity.keywords, 1, 0));
  			}else{
  				UIUtils.showToastSafe("请输入要搜索的内容！");
  			}
        }
		return false;
	}
}
