/*
 * Runs a countdown on a button. startTime records an end time in uptime milliseconds, both in the
 * instance and in a static map keyed by view id, and the tick runnable redraws the remaining
 * seconds until that time passes. onCreate reads the map back so that a new instance with the same
 * id can carry on. stop clears both the pending tick and the map entry.
 */
package com.lu9.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.HashMap;
import java.util.Map;

/**
 * Send-code button: startTime() disables it and counts down each second as "N" + textAfter on the
 * main looper, then shows textBefore and enables it again. A countdown left running by a screen
 * that was recreated goes on after onCreate, keyed by the button's id.
 */
public class TimeButton extends Button {
	/**
	 * Static, so end times outlive the view instance; there is one entry per view id.
	 */
	private static final Map<Integer, Long> END_TIMES = new HashMap<Integer, Long>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private String textAfter = "秒后重新获取";
	private String textBefore = "发送验证码";
	private long length = 60 * 1000;
	private long endTime;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			long left = endTime - SystemClock.uptimeMillis();
			if (left <= 0) {
				stop();
				setText(textBefore);
				setClickable(true);
				setEnabled(true);
				return;
			}
			// Rounds up: 59001 ms left shows 60, and 1 ms left shows 1.
			setText((left + 999) / 1000 + textAfter);
			// Waits no longer than what is left, so the last tick lands on the end time rather
			// than up to a second after it.
			handler.postDelayed(this, Math.min(1000, left));
		}
	};

	public TimeButton(Context context) {
		super(context);
	}
	public TimeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public TimeButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TimeButton setTextAfter(String textAfter) {
		this.textAfter = textAfter;
		return this;
	}

	public TimeButton setTextBefore(String textBefore) {
		this.textBefore = textBefore;
		setText(textBefore);
		return this;
	}

	public TimeButton setLenght(long length) {
		this.length = length;
		return this;
	}

	public void startTime() {
		endTime = SystemClock.uptimeMillis() + length;
		END_TIMES.put(getId(), endTime);
		setClickable(false);
		setEnabled(false);
		// Drops any pending tick so a restart does not run two chains at once.
		handler.removeCallbacks(tick);
		tick.run();
	}

	/** Resumes a countdown that was still running for this button's id. */
	public void onCreate(Bundle savedInstanceState) {
		Long end = END_TIMES.get(getId());
		if (end != null && end > SystemClock.uptimeMillis()) {
			endTime = end;
			setClickable(false);
			setEnabled(false);
			tick.run();
		}
	}

	/** Cancels the countdown. */
	public void onDestroy() {
		stop();
		setEnabled(true);
	}

	private void stop() {
		handler.removeCallbacks(tick);
		END_TIMES.remove(getId());
	}
}
