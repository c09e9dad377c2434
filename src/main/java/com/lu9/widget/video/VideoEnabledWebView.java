/*
 * Adds nothing beyond the three standard WebView constructors, so all behaviour, video playback
 * included, depends on the settings and clients the caller applies.
 */
package com.lu9.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView for pages with HTML5 video. Full-screen video is shown by the WebChromeClient the caller
 * sets (onShowCustomView / onHideCustomView).
 */
public class VideoEnabledWebView extends WebView {
	public VideoEnabledWebView(Context context) {
		super(context);
	}

	public VideoEnabledWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
