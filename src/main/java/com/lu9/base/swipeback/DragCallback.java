/*
 * Base drag callback whose hooks by default do nothing or return neutral values: 0 for drag ranges
 * and clamped positions, false for edge lock, and the same index for child order. Subclasses such
 * as SwipeBackCallback must supply tryCaptureView and override the other hooks they need.
 */
package com.lu9.base.swipeback;

import android.view.View;

/**
 * 滑动效果接口回调，实现类为 {@link SwipeBackCallback}
 */
public abstract class DragCallback {

    public int getViewHorizontalDragRange(View child) {
        return 0;
    }

    /**
     * Because the default returns 0, the view's left stays at 0, so any subclass that allows
     * horizontal movement has to override this.
     */
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        return 0;
    }

    public void onViewDragStateChanged(int state) {
    }

    public void onEdgeTouched(int edgeFlags, int pointerId) {
    }

    public void onViewReleased(View releasedChild, float xvel, float yvel) {
    }

    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
    }

    public abstract boolean tryCaptureView(View child, int pointerId);

    public int getViewVerticalDragRange(View child) {
        return 0;
    }

    public int clampViewPositionVertical(View child, int top, int dy) {
        return 0;
    }

    public void onEdgeDragStarted(int edgeFlags, int pointerId) {
    }

    public void onViewCaptured(View capturedChild, int activePointerId) {
    }

    public boolean onEdgeLock(int edgeFlags) {
        return false;
    }

    /**
     * Identity mapping, so children are visited in their normal index order unless this is
     * overridden.
     */
    public int getOrderedChildIndex(int index) {
        return index;
    }
}
