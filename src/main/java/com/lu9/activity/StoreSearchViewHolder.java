/*
 * Caches a search result cell's image, name and price views.
 */
package com.lu9.activity;

import android.widget.ImageView;
import android.widget.TextView;

class StoreSearchViewHolder {
	ImageView image;
	TextView name;
	TextView price;
}
