/*
 * Caches the six views of one tailor row so PersonalTailorAdapter can reuse them.
 */
package com.lu9.activity;

import android.widget.ImageView;
import android.widget.TextView;

class TailorViewHolder {
	ImageView image;
	TextView title;
	TextView sku;
	TextView price;
	TextView quantity;
	TextView remark;
}
