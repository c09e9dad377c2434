/*
 * Caches one goods row's image, name and price views so that rebinding a recycled row skips
 * findViewById.
 */
package com.lu9.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsViewHolder {
	ImageView image;
	TextView name;
	TextView price;
	final GoodsAdapter adapter;

	GoodsViewHolder(GoodsAdapter goodsAdapter){
		this.adapter= goodsAdapter;
	}
}
