/*
 * Receives pull-to-refresh and load-more gestures from PullToRefreshLayout for TestBrandActivity;
 * both callbacks have empty bodies, so neither gesture starts a request here.
 */
package com.lu9.activity;

import com.lu9.widget.pullableview.PullToRefreshLayout;
import com.lu9.widget.pullableview.PullToRefreshLayout.OnRefreshListener;

class BrandRefreshListener implements OnRefreshListener{

	final TestBrandActivity activity;
	
	BrandRefreshListener(TestBrandActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
	}
	
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
	}

}
