/*
 * Caches one JiFenItemView so a recycled list row can be rebound without a lookup.
 */
package com.lu9.activity.jifen;

import com.lu9.widget.JiFenItemView;

class JiFenItemViewHolder{
	JiFenItemView itemView;
}
