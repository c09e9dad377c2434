/*
 * Keeps ViewPager's horizontal layout and scrolling, then re-places the pages on screen.
 * transformPages runs after every layout and scroll and turns each page's horizontal distance from
 * the scroll position into a vertical translation. Touch events pass through swapXY on the way in,
 * and a cached drawing order, sorted by page position, decides which page covers which.
 */
package com.lu9.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.Comparator;

/**
 * A ViewPager whose pages move up and down: vertical drags are handed to the pager as horizontal
 * ones, and each page is moved from its horizontal slot to the matching vertical one. A
 * PageTransformer set with setPageTransformer then adjusts each page relative to that vertical
 * slot, given the page's position (0 current, -1 one page up, 1 one page down).
 */
public class VerticalViewPager extends ViewPager {
	private PageTransformer pageTransformer;
	private boolean reverseDrawingOrder;
	private Integer[] drawingOrder;

	public VerticalViewPager(Context context) {
		super(context);
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Adjusts a page for its position; pages further down are drawn first when reverse is set. */
	public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
		this.reverseDrawingOrder = reverseDrawingOrder;
		this.pageTransformer = transformer;
		setChildrenDrawingOrderEnabled(true);
		transformPages();
	}

	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		super.onPageScrolled(position, offset, offsetPixels);
		transformPages();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		transformPages();
	}

	private void transformPages() {
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		if (width <= 0) {
			return;
		}
		for (int i = 0; i < getChildCount(); i++) {
			View page = getChildAt(i);
			// Gives the page's index relative to the scroll: width 1000, left 2000 and scrollX
			// 1500 give 0.5, half a page below.
			float position = (page.getLeft() - getScrollX() - getPaddingLeft()) / (float) width;
			// Reset so the transformer's Y change is applied fresh on each pass instead of piling
			// up.
			page.setTranslationY(0);
			if (pageTransformer != null) {
				pageTransformer.transformPage(page, position);
			}
			// Cancels the horizontal offset so every page sits in the visible column; any
			// translationX the transformer set is replaced here.
			page.setTranslationX(-position * width);
			page.setTranslationY(page.getTranslationY() + position * page.getHeight());
		}
		// Dropped so that the next draw sorts again by the new positions.
		drawingOrder = null;
		invalidate();
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		if (drawingOrder == null || drawingOrder.length != childCount) {
			drawingOrder = new Integer[childCount];
			for (int k = 0; k < childCount; k++) {
				drawingOrder[k] = k;
			}
			Arrays.sort(drawingOrder, new Comparator<Integer>() {
				@Override
				public int compare(Integer a, Integer b) {
					// A smaller left means higher up, so ascending order draws the upper pages
					// first, beneath the lower ones.
					int order = getChildAt(a).getLeft() - getChildAt(b).getLeft();
					return reverseDrawingOrder ? -order : order;
				}
			});
		}
		return drawingOrder[i];
	}

	/** Maps a vertical gesture onto the horizontal axis the pager reads. */
	private MotionEvent swapXY(MotionEvent ev) {
		float width = getWidth();
		float height = getHeight();
		// Scales each axis into the other: in a 1000 by 2000 view, y 2000 becomes x 1000, so a
		// full-height drag reads as a full-width swipe.
		ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
		return ev;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
		// Swapping a second time restores the original coordinates before the children receive the
		// event.
		swapXY(ev);
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(swapXY(ev));
	}

	public interface PageTransformer {
		void transformPage(View page, float position);
	}
}
