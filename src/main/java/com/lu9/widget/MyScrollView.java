/*
 * A ScrollView that hands mostly horizontal swipes to other views and reports its vertical scroll
 * position to a single listener, including while it keeps moving after the finger lifts.
 * onInterceptTouchEvent adds up the x and y travel since ACTION_DOWN and refuses to intercept
 * while the horizontal travel is larger. onTouchEvent reports the position directly on every touch
 * event. ACTION_UP, onScrollChanged and onOverScrolled each post a message to the handler, which
 * re-reads getScrollY and re-posts itself until two reads in a row match. lastScrollY is shared
 * between onTouchEvent and the handler, so each new read is compared against the last recorded
 * position.
 */
package com.lu9.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

	/**
	 * Null until setOnScrollListener is called; every notifying path checks for null first.
	 */
	OnScrollListener onScrollListener;

	public MyScrollView(Context context) {
		this(context, null);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/***************************处理滚动冲突********************************************/
	/**
	 * 判断手指移动方向：
	 * 对手指在x和y方向滑动的累计距离进行比较，值大的方向就是滑动的方向。
	 * 横向滑动时不拦截事件。
	 */

	private float xDistance, yDistance, xLast, yLast;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {//拦截
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Reset on every ACTION_DOWN so each gesture is measured from zero, not added to
				// the previous gesture.
				xDistance = yDistance = 0f;
				xLast = ev.getX();
				yLast = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				final float curX = ev.getX();
				final float curY = ev.getY();
				// The sums are of absolute steps, not net displacement: moving right 10 then left
				// 10 adds 20 to xDistance.
				xDistance += Math.abs(curX - xLast);
				yDistance += Math.abs(curY - yLast);
				xLast = curX;
				yLast = curY;
				// Re-checked on every move; for example x 30 against y 12 returns false. A tie
				// falls through to the normal ScrollView decision.
				if (xDistance > yDistance) {
					return false;
				}
				break;
			default:
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        /*
         * scrollX/scrollY：滚动的位置
         * clampedX/clampedY：是否已经滑动到边界，比如滚到底部
         * */
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
		// Reaching an edge also starts a handler check, so the listener hears the clamped
		// position.
		handler.sendMessage(handler.obtainMessage());
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        /*
         * @param l Current horizontal scroll origin.目前水平方向滚动原点
         * @param t Current vertical scroll origin. 当前垂直方向滚动原点
         * @param oldl Previous horizontal scroll origin.
         * @param oldt Previous vertical scroll origin.
         * */
		super.onScrollChanged(l, t, oldl, oldt);
		// Every scroll change starts another polling chain in the handler.
		handler.sendMessage(handler.obtainMessage());
	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			int scrollY = MyScrollView.this.getScrollY();// 是判断是否停止的条件之一
			//此时的距离和记录下的距离不相等，再给handler发送消息
			if (lastScrollY != scrollY) {
				lastScrollY = scrollY;
				// The next check is queued on the handler instead of looping here, so the scroll
				// can move between reads.
				handler.sendMessageDelayed(handler.obtainMessage(), 0);
			}
			// The listener is called on every check, including the last one where the position did
			// not change, so it always receives the resting position.
			if (onScrollListener != null) {
				onScrollListener.onScroll(scrollY);
			}
		};

	};

	int lastScrollY;//跟踪上次的滚动条的位置

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// This also seeds lastScrollY, so the handler's first check after ACTION_UP compares
		// against the position at the last touch.
		if (onScrollListener != null) {
			lastScrollY = this.getScrollY();
			onScrollListener.onScroll(lastScrollY);
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
				// Lifting the finger starts polling that follows any fling until the position
				// settles.
				handler.sendMessageDelayed(handler.obtainMessage(), 0);
				break;
			case MotionEvent.ACTION_DOWN:
				break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 设置滚动接口
	 *
	 * @param onScrollListener
	 */
	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	/**
	 * 滚动的回调接口
	 */
	public interface OnScrollListener {
		/**
		 * 回调方法， 返回MyScrollView滚动的y坐标
		 *
		 * @param scrollY
		 *            ：当前滚动条对应的坐标
		 */
		public void onScroll(int scrollY);
	}
}
