/*
 * On click, starts StoreSearchActivity and passes the activity's storeId under the extra key
 * "storeId" for that screen to read.
 */
package com.lu9.activity;

import android.content.Intent;
import android.view.View;

/**
 * 搜索
 *
 */
class BrandStoreSearchClick implements View.OnClickListener {
	
	final BrandStoreDetailsActivity activity;

	BrandStoreSearchClick(BrandStoreDetailsActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		// 跳转页面
        Intent intent = new Intent(activity,
                StoreSearchActivity.class);
        intent.putExtra("storeId",activity.storeId);
        activity.startActivity(intent);
	}

}
