/*
 * Draws one circle per adapter page, three radii apart centre to centre, and a filled circle at a
 * fractional index taken from the pager's scroll callbacks. setViewPager makes this view the
 * pager's only page listener, so a caller that wants the events registers through
 * setOnPageChangeListener here instead. currentPage and pageOffset track the live scroll, and
 * snapPage holds the last selected page; onDraw picks between them by snap.
 */
package com.lu9.widget.autoscrollviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots for a ViewPager's pages, the current one filled. setViewPager makes it the pager's
 * page listener; it passes every page event on to its own OnPageChangeListener. With snap set the
 * filled dot jumps when a page is selected, otherwise it follows the scroll.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private float radius;
	private boolean centered = true;
	private boolean snap;
	private int currentPage;
	private int snapPage;
	private float pageOffset;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The default radius is 3dp, for example 9 px at density 3; the stroke defaults to a third
		// of it.
		radius = 3 * getResources().getDisplayMetrics().density;
		pagePaint.setColor(0x88FFFFFF);
		fillPaint.setColor(Color.WHITE);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(Color.GRAY);
		strokePaint.setStrokeWidth(radius / 3);
	}

	public void setViewPager(ViewPager view) {
		viewPager = view;
		viewPager.setOnPageChangeListener(this);
		currentPage = snapPage = viewPager.getCurrentItem();
		invalidate();
	}

	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	public void setCurrentItem(int item) {
		if (viewPager != null) {
			viewPager.setCurrentItem(item);
		}
		// Sets both trackers and clears the offset, so the fill lands on item whether or not snap
		// is on.
		currentPage = snapPage = item;
		pageOffset = 0;
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	public void setCentered(boolean centered) {
		this.centered = centered;
		invalidate();
	}

	public void setSnap(boolean snap) {
		this.snap = snap;
		invalidate();
	}

	public void setFillColor(int color) {
		fillPaint.setColor(color);
		invalidate();
	}

	public void setPageColor(int color) {
		pagePaint.setColor(color);
		invalidate();
	}

	public void setRadius(float radius) {
		this.radius = radius;
		requestLayout();
		invalidate();
	}

	public void setStrokeWidth(float width) {
		strokePaint.setStrokeWidth(width);
		invalidate();
	}

	private int getCount() {
		// Zero when no pager or adapter is set, which makes onDraw draw nothing.
		return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getCount();
		// The dots take count diameters plus one radius of gap between neighbours: 4 dots of
		// radius 9 need 72 + 27 = 99 px before padding.
		int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + (count - 1) * radius + 1);
		int height = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		if (count == 0) {
			return;
		}
		float step = radius * 3;
		float left = getPaddingLeft() + radius;
		if (centered) {
			// Centring splits the spare width evenly on both sides of the row of dots.
			left += (getWidth() - getPaddingLeft() - getPaddingRight() - (count * 2 * radius + (count - 1) * radius)) / 2f;
		}
		float cy = getPaddingTop() + radius;
		for (int i = 0; i < count; i++) {
			float cx = left + i * step;
			canvas.drawCircle(cx, cy, radius, pagePaint);
			// A stroke width of 0 skips the outline.
			if (strokePaint.getStrokeWidth() > 0) {
				canvas.drawCircle(cx, cy, radius, strokePaint);
			}
		}
		// Without snap the fill slides: page 1 scrolled 0.4 of the way gives index 1.4, drawn 1.4
		// steps from the first dot.
		float filled = snap ? snapPage : currentPage + pageOffset;
		canvas.drawCircle(left + filled * step, cy, radius, fillPaint);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		currentPage = position;
		pageOffset = positionOffset;
		invalidate();
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Without snap, a selection that arrives mid-scroll leaves currentPage to onPageScrolled,
		// so the fill does not jump ahead of the finger.
		if (snap || pageOffset == 0) {
			currentPage = position;
		}
		snapPage = position;
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
