/*
 * Back button action: finishing StoreSearchActivity closes the search screen and returns to the
 * screen below it in the task.
 */
package com.lu9.activity;

import android.view.View;
import android.view.View.OnClickListener;

class StoreSearchBackClickListener implements OnClickListener{
	
	final StoreSearchActivity activity;
	
	StoreSearchBackClickListener(StoreSearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
