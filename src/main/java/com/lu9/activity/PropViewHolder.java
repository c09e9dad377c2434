/*
 * Caches the icon, title and price views of one prop cell, so a recycled cell skips the view
 * lookups.
 */
package com.lu9.activity;

import android.widget.ImageView;
import android.widget.TextView;

class PropViewHolder {
	ImageView icon;
	TextView title;
	TextView price;
	final MyManagerActivity activity;

	PropViewHolder(MyManagerActivity activity) {
		this.activity = activity;
	}
}
