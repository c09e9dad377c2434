/*
 * Caches the views for a row that carries two sets of title, subtitle, icon and action layout
 * fields.
 */
package com.lu9.activity.order;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class OrderItemViewHolder {
	TextView titleText;
	TextView subtitleText;
	ImageView iconImage;
	RelativeLayout actionLayout;

	TextView secondTitleText;
	TextView secondSubtitleText;
	ImageView secondIconImage;
	RelativeLayout secondActionLayout;
}
