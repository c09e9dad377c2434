/*
 * Holds a title view and a price view for one row, looked up once and reused when the row is
 * recycled.
 */
package com.lu9.activity.jifen;

import android.widget.TextView;

class TitlePriceViewHolder {
	TextView title;
	TextView price;
}
