/*
 * A WebView that requests a redraw at the start of every measure pass, then measures as usual.
 */
package com.lu9.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class NoFlashWebView extends WebView {

	public NoFlashWebView(Context context) {
		super(context);
	}
	public NoFlashWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public NoFlashWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public NoFlashWebView(Context context, AttributeSet attrs, int defStyle,
			boolean privateBrowsing) {
		super(context, attrs, defStyle, privateBrowsing);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// invalidate runs before super.onMeasure, so a redraw is queued each time the view is
		// measured, even when its size does not change.
		invalidate();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
}
