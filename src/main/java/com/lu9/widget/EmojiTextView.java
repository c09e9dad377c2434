package com.lu9.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Text view for post content; emoji characters are drawn by the system's emoji font. */
public class EmojiTextView extends TextView {
	public EmojiTextView(Context context) {
		super(context);
	}
	public EmojiTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public EmojiTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
