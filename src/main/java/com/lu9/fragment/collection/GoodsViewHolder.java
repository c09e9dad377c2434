/*
 * Caches the image, name and price views of one goods row, so GoodsCollectionAdapter can rebind a
 * recycled row without looking them up again.
 */
package com.lu9.fragment.collection;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsViewHolder {
	ImageView image;
	TextView nameView;
	TextView priceView;
}
