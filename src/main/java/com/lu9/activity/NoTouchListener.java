/*
 * Swallows every touch: returning true marks each event as handled, so the view's own touch
 * handling never runs.
 */
package com.lu9.activity;

import android.view.MotionEvent;
import android.view.View;

class NoTouchListener implements View.OnTouchListener {
	final SecondClassifyActivity activity;
	
	NoTouchListener(SecondClassifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
