/*
 * Caches a news row's title view so it can be reused when the row is recycled.
 */
package com.lu9.fragment.menu.brand;

import android.widget.TextView;

class NewsViewHolder {
	final InformationFragment informationFragment;

	NewsViewHolder(InformationFragment informationFragment) {
		this.informationFragment = informationFragment;
	}

	TextView title;
}
