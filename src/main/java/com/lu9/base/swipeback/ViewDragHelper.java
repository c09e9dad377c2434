/*
 * Engine that drags one child, fed by its parent's touch events. shouldInterceptTouchEvent and
 * processTouchEvent both go through handleTouch. handleTouch records the first pointer's down
 * point and edges, asks the DragCallback to capture the top child there, moves that child by
 * clamped deltas, and passes the release velocity back to the callback. Settling runs a Scroller
 * that run advances once per animation frame, and each move is reported through
 * onViewPositionChanged. Entering STATE_IDLE clears capturedView, so a settle can start only while
 * a view is captured or through smoothSlideViewTo.
 */
package com.lu9.base.swipeback;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 拖拽一个子View的帮助类: 从父布局的边缘按下并拖动时, 由 {@link DragCallback} 决定是否捕获
 * 子View、可移动的范围, 松手后把它滑到回调给出的位置. 只跟踪第一个按下的手指.
 */
public class ViewDragHelper implements Runnable {

    /** 静止. */
    public static final int STATE_IDLE = 0;
    /** 正在被手指拖拽. */
    public static final int STATE_DRAGGING = 1;
    /** 松手后自动滑动中. */
    public static final int STATE_SETTLING = 2;

    /**
     * Settle times are in milliseconds: the base is scaled by the distance travelled and capped by
     * the maximum.
     */
    private static final int BASE_SETTLE_DURATION = 256;
    private static final int MAX_SETTLE_DURATION = 600;

    private final ViewGroup parentView;
    private final DragCallback callback;
    private final Scroller scroller;
    /**
     * Posted by continueSettling(true) when a settle ends.
     */
    private final Runnable setIdleRunnable = new IdleSettleRunnable(this);
    /**
     * All three values come from ViewConfiguration. The slop is in px, and the fling velocities
     * are in px per second.
     */
    private final int touchSlop;
    private final float maxVelocity;
    private final float minVelocity;
    private int edgeSize;
    private int trackingEdges;
    private int dragState = STATE_IDLE;
    private View capturedView;
    /**
     * The pointer that owns the current capture; -1 when nothing is captured or during a
     * programmatic slide.
     */
    private int activePointerId = -1;
    /**
     * The pointer from the latest ACTION_DOWN; MOVE and UP read only this pointer, so extra
     * fingers are ignored.
     */
    private int downPointerId = -1;
    /**
     * Edge bits under the latest down point, computed for every edge whatever trackingEdges holds;
     * isEdgeTouched reads them.
     */
    private int downEdges;
    private float downX, downY, lastX, lastY;
    /**
     * Obtained on the first event and recycled by cancel at the end of each gesture.
     */
    private VelocityTracker velocityTracker;

    public ViewDragHelper(ViewGroup parentView, DragCallback callback) {
        this.parentView = parentView;
        this.callback = callback;
        ViewConfiguration config = ViewConfiguration.get(parentView.getContext());
        touchSlop = config.getScaledTouchSlop();
        maxVelocity = config.getScaledMaximumFlingVelocity();
        minVelocity = config.getScaledMinimumFlingVelocity();
        // 20dp rounded to the nearest px; for example density 3 gives 60.5, which becomes 60.
        edgeSize = (int) (20 * parentView.getResources().getDisplayMetrics().density + 0.5f);
        scroller = new Scroller(parentView.getContext(), new EaseOutInterpolator());
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        trackingEdges = edgeFlags;
    }

    public void setEdgeSize(int size) {
        edgeSize = size;
    }

    public int getViewDragState() {
        return dragState;
    }

    /**
     * Listeners hear only real changes, so repeating the current state is silent. Entering idle
     * drops the captured view.
     */
    public void setDragState(int state) {
        if (dragState != state) {
            dragState = state;
            callback.onViewDragStateChanged(state);
            if (state == STATE_IDLE) {
                capturedView = null;
            }
        }
    }

    /** 手指 pointerId 按下时是否落在 edges 中的某个边缘上. */
    public boolean isEdgeTouched(int edges, int pointerId) {
        // Compares against the latest down pointer, so any other pointer id gives false.
        return pointerId == downPointerId && (downEdges & edges) != 0;
    }

    /** 只能在 onViewReleased 中调用: 把捕获的View滑到 (finalLeft, finalTop). */
    public boolean settleCapturedViewAt(int finalLeft, int finalTop) {
        return forceSettleCapturedViewAt(finalLeft, finalTop);
    }

    /** 不经手指, 直接把 child 滑到 (finalLeft, finalTop). */
    public boolean smoothSlideViewTo(View child, int finalLeft, int finalTop) {
        // Clearing activePointerId means a later touch on the same view cannot take the shortcut
        // in tryCaptureViewForDrag.
        capturedView = child;
        activePointerId = -1;
        return forceSettleCapturedViewAt(finalLeft, finalTop);
    }

    private boolean forceSettleCapturedViewAt(int finalLeft, int finalTop) {
        int startLeft = capturedView.getLeft();
        int startTop = capturedView.getTop();
        int dx = finalLeft - startLeft;
        int dy = finalTop - startTop;
        // When the view is already at the target, this stops any scroll, goes idle and returns
        // false; SwipeBackLayout treats false as "finish now".
        if (dx == 0 && dy == 0) {
            scroller.abortAnimation();
            setDragState(STATE_IDLE);
            return false;
        }
        // The larger parent dimension, at least 1, so the division below never divides by zero
        // before layout.
        int range = Math.max(1, Math.max(parentView.getWidth(), parentView.getHeight()));
        // Example: a 1080x1920 parent with dx 1080 gives 256 * (1 + 1080/1920) = 400 ms. Distances
        // above about 1.34 times the range hit the 600 ms cap.
        int duration = (int) (BASE_SETTLE_DURATION * (1 + (float) Math.max(Math.abs(dx), Math.abs(dy)) / range));
        scroller.startScroll(startLeft, startTop, dx, dy, Math.min(duration, MAX_SETTLE_DURATION));
        setDragState(STATE_SETTLING);
        // Removing any pending frame first keeps a single frame loop when a new settle replaces
        // one still running.
        parentView.removeCallbacks(this);
        parentView.postOnAnimation(this);
        return true;
    }

    /** 每一帧推进一次自动滑动(不依赖绘制), 直到滑动结束. */
    @Override
    public void run() {
        // Reposts itself every animation frame while still settling, so the slide advances without
        // depending on draw passes.
        if (continueSettling(true)) {
            parentView.postOnAnimation(this);
        }
    }

    /**
     * 每一帧调用一次, 把View移到 Scroller 的当前位置. 返回 true 表示还要继续.
     * deferCallbacks 为 true 时, 结束状态通过 post 设置.
     */
    public boolean continueSettling(boolean deferCallbacks) {
        // Does nothing unless the state is settling.
        if (dragState == STATE_SETTLING) {
            boolean keepGoing = scroller.computeScrollOffset();
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            // Moves by the difference from the view's actual position, so offsets applied in
            // between are absorbed rather than added twice.
            int dx = x - capturedView.getLeft();
            int dy = y - capturedView.getTop();
            if (dx != 0) {
                capturedView.offsetLeftAndRight(dx);
            }
            if (dy != 0) {
                capturedView.offsetTopAndBottom(dy);
            }
            if (dx != 0 || dy != 0) {
                callback.onViewPositionChanged(capturedView, x, y, dx, dy);
            }
            // Stops as soon as the target is reached, even if the Scroller's time has not run out.
            if (keepGoing && x == scroller.getFinalX() && y == scroller.getFinalY()) {
                scroller.abortAnimation();
                keepGoing = false;
            }
            if (!keepGoing) {
                // When deferred, dragState stays SETTLING until the posted runnable runs, so the
                // return value can still be true on the frame the slide ends.
                if (deferCallbacks) {
                    parentView.post(setIdleRunnable);
                } else {
                    setDragState(STATE_IDLE);
                }
            }
        }
        return dragState == STATE_SETTLING;
    }

    public boolean shouldInterceptTouchEvent(MotionEvent ev) {
        handleTouch(ev, false);
        // Intercepts only once handleTouch has moved the state to dragging.
        return dragState == STATE_DRAGGING;
    }

    public void processTouchEvent(MotionEvent ev) {
        // With captureOnDown true, a down on a child tries capture at once, because the parent is
        // already handling the touch.
        handleTouch(ev, true);
    }

    private void handleTouch(MotionEvent ev, boolean captureOnDown) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new gesture drops the previous pointer and velocity tracker; the drag state is not
            // reset here.
            cancel();
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (action) {
        case MotionEvent.ACTION_DOWN: {
            downPointerId = ev.getPointerId(0);
            downX = lastX = ev.getX();
            downY = lastY = ev.getY();
            downEdges = getEdgesTouched((int) downX, (int) downY);
            // Notifies only for edges that are both touched and enabled. For example, a down at x
            // 30 with edge size 60 and tracking 1|2 calls onEdgeTouched(1).
            if ((downEdges & trackingEdges) != 0) {
                callback.onEdgeTouched(downEdges & trackingEdges, downPointerId);
            }
            // Capturing while settling lets a finger catch the moving view; a successful capture
            // aborts the Scroller.
            if (captureOnDown || dragState == STATE_SETTLING) {
                tryCaptureViewForDrag(findTopChildUnder((int) downX, (int) downY), downPointerId);
            }
            break;
        }
        case MotionEvent.ACTION_MOVE: {
            // The index is negative once the first finger has lifted, so later fingers never drag.
            int index = ev.findPointerIndex(downPointerId);
            if (index < 0) {
                break;
            }
            float x = ev.getX(index);
            float y = ev.getY(index);
            if (dragState == STATE_DRAGGING) {
                // The deltas since the previous event are truncated to int before the clamped
                // move.
                dragTo((int) (x - lastX), (int) (y - lastY));
            } else if (checkTouchSlop(x - downX, y - downY)) {
                tryCaptureViewForDrag(findTopChildUnder((int) downX, (int) downY), downPointerId);
            }
            lastX = x;
            lastY = y;
            break;
        }
        case MotionEvent.ACTION_UP:
            if (dragState == STATE_DRAGGING) {
                // Units of 1000 give px per second, capped at maxVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxVelocity);
                releaseCapturedView(clampVelocity(velocityTracker.getXVelocity(downPointerId)),
                        clampVelocity(velocityTracker.getYVelocity(downPointerId)));
            }
            cancel();
            break;
        case MotionEvent.ACTION_CANCEL:
            if (dragState == STATE_DRAGGING) {
                // A cancelled drag is released with zero velocity on both axes.
                releaseCapturedView(0, 0);
            }
            cancel();
            break;
        default:
            break;
        }
    }

    /**
     * Clears only the pointer and tracker; dragState and capturedView keep their values.
     */
    private void cancel() {
        activePointerId = -1;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private boolean tryCaptureViewForDrag(View child, int pointerId) {
        if (child == null) {
            return false;
        }
        // The same view is already held by the same pointer, so the callback is not asked again.
        if (child == capturedView && activePointerId == pointerId && dragState == STATE_DRAGGING) {
            return true;
        }
        if (callback.tryCaptureView(child, pointerId)) {
            // Stops any running settle so the finger takes over from the view's current position.
            scroller.abortAnimation();
            capturedView = child;
            activePointerId = pointerId;
            callback.onViewCaptured(child, pointerId);
            setDragState(STATE_DRAGGING);
            return true;
        }
        return false;
    }

    private boolean checkTouchSlop(float dx, float dy) {
        View child = findTopChildUnder((int) downX, (int) downY);
        if (child == null) {
            return false;
        }
        // An axis counts only if the callback gives the child a positive range on it. For example,
        // slop 24, dx 30, dy 5 and a horizontal range above 0 give true.
        boolean horizontal = callback.getViewHorizontalDragRange(child) > 0 && Math.abs(dx) > touchSlop;
        boolean vertical = callback.getViewVerticalDragRange(child) > 0 && Math.abs(dy) > touchSlop;
        return horizontal || vertical;
    }

    private void dragTo(int dx, int dy) {
        int oldLeft = capturedView.getLeft();
        int oldTop = capturedView.getTop();
        int left = oldLeft;
        int top = oldTop;
        if (dx != 0) {
            // The callback returns the allowed left edge, and the view moves by the clamped
            // difference, which is 0 at a bound.
            left = callback.clampViewPositionHorizontal(capturedView, oldLeft + dx, dx);
            capturedView.offsetLeftAndRight(left - oldLeft);
        }
        if (dy != 0) {
            top = callback.clampViewPositionVertical(capturedView, oldTop + dy, dy);
            capturedView.offsetTopAndBottom(top - oldTop);
        }
        if (dx != 0 || dy != 0) {
            // Reports the clamped deltas, so a listener can see dx 0 even though the finger moved.
            callback.onViewPositionChanged(capturedView, left, top, left - oldLeft, top - oldTop);
        }
    }

    private void releaseCapturedView(float xvel, float yvel) {
        callback.onViewReleased(capturedView, xvel, yvel);
        // 回调没有让View滑动时, 回到静止状态.
        if (dragState == STATE_DRAGGING) {
            setDragState(STATE_IDLE);
        }
    }

    private float clampVelocity(float value) {
        float abs = Math.abs(value);
        // Speeds below the minimum fling speed count as no fling. For example, with a minimum of
        // 150, -120 becomes 0 while -900 is kept unless it exceeds the maximum.
        if (abs < minVelocity) {
            return 0;
        }
        return abs > maxVelocity ? Math.signum(value) * maxVelocity : value;
    }

    private int getEdgesTouched(int x, int y) {
        int result = 0;
        if (x < edgeSize) {
            result |= 1;
        }
        // Edges are tested independently, so a corner gives two bits; bottom-left is 1|8 = 9. No
        // top bit exists.
        if (x > parentView.getWidth() - edgeSize) {
            result |= 2;
        }
        if (y > parentView.getHeight() - edgeSize) {
            result |= 8;
        }
        return result;
    }

    private View findTopChildUnder(int x, int y) {
        // Walks from the last index down, with the callback remapping the order. Bounds are
        // half-open, so x equal to getRight() falls outside that child.
        for (int i = parentView.getChildCount() - 1; i >= 0; i--) {
            View child = parentView.getChildAt(callback.getOrderedChildIndex(i));
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }
}
