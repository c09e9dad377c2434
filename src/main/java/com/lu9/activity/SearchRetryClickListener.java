/*
 * Retry on the search error view reruns SearchActivity.search with the category, sort direction,
 * keyword, page and pageSize the activity holds at the moment of the tap.
 */
package com.lu9.activity;

import android.view.View;

import com.lu9.bean.SearchParamsBean;

class SearchRetryClickListener implements View.OnClickListener{
	final SearchActivity activity;
	
	SearchRetryClickListener(SearchActivity activity) {
		this.activity = activity;
	} 
	
	/**
	 * The second argument is fixed at "1" here instead of being read from the activity.
	 */
	@Override
	public void onClick(View v) {
		// Retry rebuilds the search params from the activity's current fields.
		activity.search(new SearchParamsBean(activity.cateId, "1", activity.sortDirection,
										   activity.keyword, activity.page, activity.pageSize));
	}

}
