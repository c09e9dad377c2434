/*
 * Keeps the name TextView of one popup row for reuse by SearchPopAdapter.
 */
package com.lu9.activity;

import android.widget.TextView;

class SearchPopViewHolder {
    TextView nameView;
    
    final SearchActivity activity;
    
    SearchPopViewHolder(SearchActivity activity) {
    	this.activity = activity;
    }
}
