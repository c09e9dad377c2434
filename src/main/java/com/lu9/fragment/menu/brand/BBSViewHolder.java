/*
 * Caches one forum row's child views so BBSAdapter skips repeated lookups.
 */
package com.lu9.fragment.menu.brand;

import android.widget.ImageView;
import android.widget.TextView;

import com.lu9.widget.EmojiTextView;

class BBSViewHolder {
	ImageView avatar;
	TextView userName;
	TextView time;
	EmojiTextView content;
}
