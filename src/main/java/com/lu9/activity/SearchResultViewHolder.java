/*
 * Holds the image, name and price views of one search result row.
 */
package com.lu9.activity;

import android.widget.ImageView;
import android.widget.TextView;

class SearchResultViewHolder {
	ImageView image;
    TextView name;
    TextView price;
}
