/*
 * Alternates the sort icon between two drawables on each click and flips isFirstLoad. It also
 * reloads page 1 of the store's goods for the current keywords, ending the request arguments with
 * 2, 1 when leaving the first state and 2, 0 when returning to it.
 */
package com.lu9.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.lu9.R;
import com.lu9.bean.StoreDetailsParamsBean;

class ViewModeToggleClickListener implements OnClickListener{
	
	final StoreSearchActivity activity;
	
	ViewModeToggleClickListener(StoreSearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.isFirstLoad){
			activity.sortIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.cmd_classify_large_view));
			activity.isFirstLoad = false;
			activity.loadingPage3.setVisibility(View.VISIBLE);
			// Page 1 is passed directly instead of activity.pageNumber, so each toggle restarts
			// from the first page.
			activity.loadStoreDetails(new StoreDetailsParamsBean(activity.storeId, 
					1, activity.pageSize,activity.keywords, 2, 1));
		}else{
			activity.sortIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.cmd_classify_small_view));
			activity.isFirstLoad = true;
			activity.loadingPage3.setVisibility(View.VISIBLE);
			activity.loadStoreDetails(new StoreDetailsParamsBean(activity.storeId, 
					1, activity.pageSize,activity.keywords, 2, 0));
		}
	}
}
