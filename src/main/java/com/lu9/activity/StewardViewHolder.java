/*
 * Caches a steward row's title and prop grid views so StewardListAdapter can reuse them on
 * recycled rows.
 */
package com.lu9.activity;

import android.widget.TextView;

import com.lu9.widget.LargeGridView;

class StewardViewHolder{
	TextView title;
	LargeGridView propGrid;
	final MyManagerActivity activity;

	StewardViewHolder(MyManagerActivity activity){
		this.activity = activity;
	}
}
