/*
 * Caches the store-name view of a group header so recycled headers can be rebound without a
 * lookup.
 */
package com.lu9.activity.jifen;

import android.widget.TextView;

class StoreViewHolder {
	TextView shopName;
}
