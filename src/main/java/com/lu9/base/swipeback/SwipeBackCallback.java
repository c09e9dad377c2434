/*
 * Swipe-back handling driven by the layout's dragHelper. tryCaptureView accepts a touch only when
 * it starts on an enabled edge and records that edge in layout.trackingEdge. The clamp methods and
 * the release logic then read trackingEdge. Each move updates layout.scrollPercent and the content
 * offsets, notifies listeners once per threshold crossing, and finishes the activity at 100%. On
 * release, the view settles either fully off screen or back to its origin.
 */
package com.lu9.base.swipeback;

import android.view.View;

/**
 * 侧滑返回的监听方法实现类.
 * 边缘标志: 1 左边, 2 右边, 8 下边.
 */
class SwipeBackCallback extends DragCallback {

    final SwipeBackLayout layout;
    /**
     * Armed when a capture starts or scrollPercent falls below the threshold; cleared when
     * onScrollOverThreshold fires, so each crossing notifies once.
     */
    private boolean edgeDragging;

    SwipeBackCallback(SwipeBackLayout layout) {
        this.layout = layout;
    }

    @Override public int getViewHorizontalDragRange(View child) {
        // Nonzero only when the left (1) or right (2) edge is enabled. For example, edgeFlag 8
        // gives 0, so no horizontal range is reported.
        return layout.edgeFlag & 3;
    }

    @Override public int clampViewPositionHorizontal(View child, int left, int dx) {
        // For the left edge, left is kept in [0, width]; for the right edge, in [-width, 0];
        // otherwise it is 0. For example, width 1080 and left 1200 on the left edge give 1080.
        int ret = 0;
        if ((layout.trackingEdge & 1) != 0) {
            ret = Math.min(child.getWidth(), Math.max(left, 0));
        } else if ((layout.trackingEdge & 2) != 0) {
            ret = Math.min(0, Math.max(left, -child.getWidth()));
        }
        return ret;
    }

    @Override public void onViewDragStateChanged(int state) {
        super.onViewDragStateChanged(state);
        // The listener list may be null or empty, and both cases skip notification.
        if (layout.listeners != null && !layout.listeners.isEmpty()) {
            for (SwipeListener listener : layout.listeners) {
                listener.onScrollStateChange(state, layout.scrollPercent);
            }
        }
    }

    @Override public void onViewReleased(View releasedChild, float xvel, float yvel) {
        final int childWidth = releasedChild.getWidth();
        final int childHeight = releasedChild.getHeight();
        int left = 0, top = 0;
        if ((layout.trackingEdge & 1) != 0) {
            // Slide off screen on a rightward fling, or on no horizontal velocity once past the
            // threshold; otherwise return to 0. For example, width 1080 and shadow 30 give a
            // target of 1120.
            left = xvel > 0 || xvel == 0 && layout.scrollPercent > layout.scrollThreshold ? childWidth
                    + layout.shadowLeft.getIntrinsicWidth() + 10 : 0;
        } else if ((layout.trackingEdge & 2) != 0) {
            // Mirror of the left case with a negative target, so the content leaves to the left.
            left = xvel < 0 || xvel == 0 && layout.scrollPercent > layout.scrollThreshold ? -(childWidth
                    + layout.shadowLeft.getIntrinsicWidth() + 10) : 0;
        } else if ((layout.trackingEdge & 8) != 0) {
            // Bottom edge: an upward fling, or a stop past the threshold, sends the content above
            // the top by its height plus shadow plus 10.
            top = yvel < 0 || yvel == 0 && layout.scrollPercent > layout.scrollThreshold ? -(childHeight
                    + layout.shadowBottom.getIntrinsicHeight() + 10) : 0;
        }
        // Starts the settle animation toward the chosen target; invalidate schedules the redraw.
        layout.dragHelper.settleCapturedViewAt(left, top);
        layout.invalidate();
    }

    @Override public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        super.onViewPositionChanged(changedView, left, top, dx, dy);
        if ((layout.trackingEdge & 1) != 0) {
            // The fraction is the offset over content width plus shadow width. For example, left
            // 555, width 1080 and shadow 30 give 555/1110 = 0.5.
            layout.scrollPercent = Math.abs((float) left / (layout.contentView.getWidth() + layout.shadowLeft.getIntrinsicWidth()));
        } else if ((layout.trackingEdge & 2) != 0) {
            layout.scrollPercent = Math.abs((float) left / (layout.contentView.getWidth() + layout.shadowRight.getIntrinsicWidth()));
        } else if ((layout.trackingEdge & 8) != 0) {
            layout.scrollPercent = Math.abs((float) top / (layout.contentView.getHeight() + layout.shadowBottom.getIntrinsicHeight()));
        }

        // The stored offsets let the layout draw content and shadow at the new position on the
        // redraw requested next.
        layout.contentLeft = left;
        layout.contentTop = top;
        layout.invalidate();

        // Dropping back under the threshold re-arms the notification, so a later crossing is
        // reported again.
        if (layout.scrollPercent < layout.scrollThreshold && !edgeDragging) {
            edgeDragging = true;
        }

        if (layout.listeners != null && !layout.listeners.isEmpty()) {
            // 拖拽状态 1: View 正在被拖拽
            if (layout.dragHelper.getViewDragState() == 1
                    && layout.scrollPercent >= layout.scrollThreshold
                    && edgeDragging) {
                edgeDragging = false;
                for (SwipeListener listener : layout.listeners) {
                    listener.onScrollOverThreshold();
                }
            }
        }

        // 达到finish 的条件
        if (layout.scrollPercent >= 1 && !layout.activity.isFinishing()) {
            // The isFinishing check stops further position updates past 100% from calling finish
            // again.
            layout.activity.finish();
        }
    }

    @Override public boolean tryCaptureView(View child, int pointerId) {
        // True only if the pointer touched an edge enabled in edgeFlag. The tracked edge is then
        // chosen in priority order: left, then right, then bottom.
        boolean ret = layout.dragHelper.isEdgeTouched(layout.edgeFlag, pointerId);
        if (ret) {
            if (layout.dragHelper.isEdgeTouched(1, pointerId)) {
                layout.trackingEdge = 1;
            } else if (layout.dragHelper.isEdgeTouched(2, pointerId)) {
                layout.trackingEdge = 2;
            } else if (layout.dragHelper.isEdgeTouched(8, pointerId)) {
                layout.trackingEdge = 8;
            }
            if (layout.listeners != null && !layout.listeners.isEmpty()) {
                for (SwipeListener listener : layout.listeners) {
                    listener.onEdgeTouch(layout.trackingEdge);
                }
            }
            // Armed on every capture, so the first threshold crossing of this drag notifies
            // listeners.
            edgeDragging = true;
        }
        return ret;
    }

    @Override public int getViewVerticalDragRange(View child) {
        // Reports 8 when the bottom edge is enabled and 0 otherwise, so vertical dragging is
        // allowed only for that edge.
        return layout.edgeFlag & 8;
    }

    @Override public int clampViewPositionVertical(View child, int top, int dy) {
        // While the bottom edge is tracked, top is kept in [-height, 0], so the content can move
        // only upward. For example, height 1920 and top 100 give 0.
        int ret = 0;
        if ((layout.trackingEdge & 8) != 0) {
            ret = Math.min(0, Math.max(top, -child.getHeight()));
        }
        return ret;
    }
}
