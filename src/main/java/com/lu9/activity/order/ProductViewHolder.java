/*
 * Caches the views of one order product row; OrderProductAdapter fills it and stores it as the
 * row's tag.
 */
package com.lu9.activity.order;

import android.widget.ImageView;
import android.widget.TextView;

class ProductViewHolder {
	ImageView image;

	TextView nameText;
	TextView numberText;
	TextView detailText;
	TextView priceText;
	TextView managerTitleText;
}
