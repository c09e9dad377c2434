/*
 * Caches the child views of a collection row or product cell so recycled views skip findViewById;
 * each adapter fills only the fields its layout has.
 */
package com.lu9.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu9.widget.LargeGridView;

class CollectionViewHolder {
	
	final TestActivity activity;
	
	CollectionViewHolder(TestActivity activity){
		this.activity = activity;
	}
	
	ImageView image;
	TextView price;
	TextView title;
	RelativeLayout layout;
	LargeGridView grid;
	LinearLayout container;
}
