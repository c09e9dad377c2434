/*
 * Holds a grid cell's image, name and price views for reuse.
 */
package com.lu9.activity;

import android.widget.ImageView;
import android.widget.TextView;

class StoreDetailsViewHolder{
	ImageView image;
	TextView name;
	TextView price;
}
