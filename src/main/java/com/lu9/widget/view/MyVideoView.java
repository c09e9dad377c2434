/*
 * A VideoView that takes the size its parent offers instead of fitting the video's aspect ratio,
 * so the video can stretch to fill the space; the key and prepared-listener overrides only
 * delegate.
 */
package com.lu9.widget.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.VideoView;

public class MyVideoView extends VideoView {

	public MyVideoView(Context context) {
		super(context);
	}

	public MyVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onKeyDown(int key, KeyEvent event) {
		return super.onKeyDown(key, event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 取默认的尺寸
		int width = getDefaultSize(0, widthMeasureSpec);
		// getDefaultSize with 0 takes the spec size for EXACTLY and AT_MOST specs and 0 for
		// UNSPECIFIED.
		int height = getDefaultSize(0, heightMeasureSpec);

		setMeasuredDimension(width, height);
	}
	
	@Override
	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		super.setOnPreparedListener(l);
	}

}
