/*
 * Drives page changes with one runnable that reposts itself on the main-looper handler. The
 * autoScroll flag decides whether it posts again, and startAutoScroll and stopAutoScroll are the
 * only places that post or remove it. Touch handling calls the same two methods and records in
 * pausedByTouch whether it was the touch that stopped scrolling.
 */
package com.lu9.widget.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A banner ViewPager that moves to the next page every interval on the main looper while auto
 * scrolling is on. With cycle set, the last page is followed by the first (smoothly when border
 * animation is on); without it, auto scrolling stops at the last page. With stopScrollWhenTouch
 * set, a touch pauses it until the finger is lifted.
 */
public class AutoScrollViewPager extends ViewPager {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private long interval = 1500;
	private boolean cycle = true;
	private boolean borderAnimation = true;
	private boolean stopScrollWhenTouch = true;
	private boolean autoScroll;
	private boolean pausedByTouch;

	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			scrollOnce();
			// scrollOnce may have cleared autoScroll at the last page, which ends the chain here.
			if (autoScroll) {
				handler.postDelayed(this, interval);
			}
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startAutoScroll() {
		autoScroll = true;
		// Removing first keeps repeated calls from stacking parallel chains; the first move comes
		// a full interval after the call.
		handler.removeCallbacks(scrollTask);
		handler.postDelayed(scrollTask, interval);
	}

	public void stopAutoScroll() {
		autoScroll = false;
		handler.removeCallbacks(scrollTask);
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void setCycle(boolean cycle) {
		this.cycle = cycle;
	}

	public void setBorderAnimation(boolean borderAnimation) {
		this.borderAnimation = borderAnimation;
	}

	public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
		this.stopScrollWhenTouch = stopScrollWhenTouch;
	}

	private void scrollOnce() {
		PagerAdapter adapter = getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		// With zero or one page nothing moves, but the task keeps reposting.
		if (count <= 1) {
			return;
		}
		int next = getCurrentItem() + 1;
		if (next < count) {
			setCurrentItem(next, true);
		} else if (cycle) {
			setCurrentItem(0, borderAnimation);
		} else {
			stopAutoScroll();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (stopScrollWhenTouch) {
			int action = ev.getActionMasked();
			// Only a pager that was auto scrolling is marked, so lifting a finger never starts a
			// pager that was stopped.
			if (action == MotionEvent.ACTION_DOWN && autoScroll) {
				pausedByTouch = true;
				stopAutoScroll();
			} else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pausedByTouch) {
				pausedByTouch = false;
				startAutoScroll();
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
