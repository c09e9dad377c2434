/*
 * Caches one info row's image, title, store name, time and count views so that recycled rows skip
 * findViewById.
 */
package com.lu9.fragment;

import android.widget.ImageView;
import android.widget.TextView;

public class InfoViewHolder {
	ImageView image;
	TextView title;
	TextView storeName;
	TextView createTime;
	TextView count;
	final InfoListAdapter adapter;

	public InfoViewHolder(InfoListAdapter infoListAdapter){
		this.adapter = infoListAdapter;
	}
}
