/*
 * Gallery that advances itself every three seconds and turns each fling into a one-item step. A
 * Timer thread sends a message to mHandler, which moves the selection one item right or wraps to
 * the first item. destroy() cancels that timer.
 */
package com.lu9.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义的Gallery类，实现了自动轮播图片的功能，并用按键事件替换Gallery的滑动图片的事件
 */
public class MyGallery extends Gallery {
	// 定时的标识
	private static final int timerAnimation = 1;

	// 自动轮播的定时器，每3秒切换一次
	private final Timer timer = new Timer();

	// timer的处理任务
	private final TimerTask task = new TimerTask() {

		@Override
		public void run() {
			// The timer thread does no view work; it only posts a message, which is handled on the
			// looper of the thread that created the view.
			mHandler.sendEmptyMessage(timerAnimation);
		}
	};

	final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case timerAnimation:
				int current = getSelectedItemPosition();
				Log.i("msg", "position:" + current);
				// At the last item auto-play starts again from the first.
				if (current >= getCount() - 1) {
					setSelection(0);
				} else {
					onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
				}
				break;
			default:
				break;
			}
		}
	};

	public MyGallery(Context context) {
		super(context);
		// Starts after 3000 ms and repeats every 3000 ms until destroy() is called.
		timer.schedule(task, 3000, 3000);
	}

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		timer.schedule(task, 3000, 3000);
	}

	public MyGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		timer.schedule(task, 3000, 3000);
	}

	/**
	 * 是否向左滚动
	 */
	private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX();
	}

	// 停止定时器
	public void destroy() {
		timer.cancel();
	}

	/**
	 * 重写滑动事件
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		int keyCode;
		// A finger moving right maps to DPAD_LEFT, which shows the previous item. Returning true
		// skips Gallery's own velocity-based fling.
		if (isScrollingLeft(e1, e2)) { // Check if scrolling left 左键
			keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {
			// Otherwise scrolling right 右键
			keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		onKeyDown(keyCode, null);
		return true;
	}

}
