/*
 * Holds the icon and title views of one AttentionActivity list row so they can be reused.
 */
package com.lu9.activity;

import android.widget.ImageView;
import android.widget.TextView;

class AttentionViewHolder {
	ImageView icon;
	TextView title;
	
	final AttentionActivity activity;
	AttentionViewHolder(AttentionActivity activity) {
		this.activity = activity;
	}
}
