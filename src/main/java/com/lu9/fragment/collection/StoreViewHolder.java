/*
 * Caches the child views of one store row, together with the L_StoreCollectionFragmentAA that owns
 * the list. Code filling a recycled row can reach both without looking them up again. The fields
 * are package-visible and filled by the code that builds the row.
 */
package com.lu9.fragment.collection;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class StoreViewHolder {
	/**
	 * The fragment is fixed at construction, giving row code access to its fields while the holder
	 * lives.
	 */
	final L_StoreCollectionFragmentAA fragment;

	StoreViewHolder(L_StoreCollectionFragmentAA fragment) {
		this.fragment = fragment;
	}

	// 定义控件
	TextView titleView, nameView;
	TextView priceView, countView;
	ImageView logoImage, favImage;
	ImageView arrowImage;
	LinearLayout shopLayout;
	RelativeLayout itemLayout, bottomLayout, actionLayout;
}
